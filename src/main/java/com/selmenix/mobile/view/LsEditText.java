/*
 * Input field that checks its trimmed text against an ordered list of Validation rules when
 * doValidate is called. Each constructor registers two built-in rules first: a required-value rule
 * driven by the view tag, and a forbidden-punctuation rule. addRegEx appends more rules after
 * them. Checking stops at the first failing rule, which focuses the field and shows its own long
 * toast, so at most one message appears per check.
 */
package com.selmenix.mobile.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共输入框
 * 
 */
public class LsEditText extends EditText {
	// 校验规则集合
    private List<Validation> regExList = new ArrayList<Validation>();
	
	/**
	 * Used for the toasts, and set by every constructor through initView.
	 */
	private Context context;
	
	public LsEditText(Context context) {
		super(context);
		initView(context);
	}
	
	public LsEditText (Context context, AttributeSet attrs){
		super(context, attrs);
		initView(context);
	}
	
	public LsEditText (Context context, AttributeSet attrs, int defStyle){
		super (context, attrs, defStyle);
		initView(context);
	}
	
	/**
	 * 初始化界面
	 */
	private void initView(Context context){
		this.context = context;
		// 添加输入框长度校验规则（不能为空）
		regExList.add(new Validation() {
			@Override
			public boolean validate(String content) {
				boolean result = true;
				boolean blank = true;
				// 如果tag中包含"blank_false",表示输入框不能为空
				String tag = ("" + getTag()).trim();
				if (!TextUtils.isEmpty(tag) && tag.contains("blank_false")) {
					blank = false;
				}
				if (!blank && TextUtils.isEmpty(getContent())) {
					result = false;
					// 输入框获取焦点
					LsEditText.this.requestFocus();
					// 提示输入框不能为空
					showToast("输入框不能为空");
				}
				return result;
			}
		});
		
		// 添加非法字符校验规则（非法字符不能输入）
		regExList.add(new Validation() {
			@Override
			public boolean validate(String content) {
				boolean result = true;
				// 定义非法字符
				String defalutRegEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
				Pattern pattern = Pattern.compile(defalutRegEx);
				Matcher matcher = pattern.matcher(content);
				// find() fails the check if any single listed punctuation mark, ASCII or
				// full-width, appears anywhere in the text, and empty text passes.
				if (matcher.find()) {
					// 输入框获取焦点
					LsEditText.this.requestFocus();
					// 提示存在非法字符
					showToast("输入内容存在非法字符");
					result = false;
				}
				return result;
			}
		});
	}
	
	/**
	 * 检测输入框是否符合规则
	 */
	public boolean doValidate() {
		// Rules run in insertion order with the built-ins first, and the loop ends at the first
		// false, so later rules never run or show a toast.
		boolean result = true;
		// 依次遍历集合中的每个规则进行校验
		for (Validation validation : regExList) {
			// 对输入内内容进行校验
			result = validation.validate(getContent());
			if (!result) {
				break;
			}
		}
		return result;
	}
	
	/**
	 * 插入一个校验规则 接口，插入在校验集合的尾部
	 */
	public void addRegEx(Validation validation) {
		regExList.add(validation);
	}
	
	private void showToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * Takes a string resource id rather than literal text.
	 */
	private void showToast(int text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 获取输入框内容
	 */
	public String getContent(){
		String content="";
		// getText() is turned into a String and trimmed, so whitespace-only input counts as empty.
		content = (""+super.getText()).trim();
		return content;
	}
	
	/**
     * 校验规则接口
     * 
     */
	public interface Validation {
        /**
         * 需要重写的校验方法
         * @param content  输入框内容
         * @return  true or  false
         */
        public boolean validate(String content);
    }
}

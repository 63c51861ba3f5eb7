/*
 * Binds a list of Resp0202Entity records to rows that show a contact's name, phone and e-mail,
 * with up to three subscription switches, and sends a 0310 request whenever a switch is flipped.
 * getView inflates or reuses a row and caches its child views in a CacheView kept as the row's
 * tag. It then resets every row and switch and turns them on again from each contact entry's
 * Resp0202Entity2 list. Each switch listener looks its record up again through getItem, builds a
 * Req0310Entity and Req0310Entity2 pair and hands it to setSubscribeInfo, which sends it off the
 * UI thread behind a progress dialog. setData must be called before the adapter is asked for its
 * count or rows.
 */
package com.brinevan.sc.ui.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinevan.sc.PsbApplication;
import com.brinevan.sc.config.InterfaceConfig;
import com.brinevan.sc.entity.request.Req0310Entity;
import com.brinevan.sc.entity.request.Req0310Entity2;
import com.brinevan.sc.entity.response.BaseResponseEntity;
import com.brinevan.sc.entity.response.Resp0202Entity;
import com.brinevan.sc.entity.response.Resp0202Entity1;
import com.brinevan.sc.entity.response.Resp0202Entity2;
import com.brinevan.sc.ui.entity.SubscribeUserEntity;
import com.brinevan.sc.ui.widgt.OnSwitchListener;
import com.brinevan.sc.ui.widgt.SlipButton;
import com.brinevan.sc.util.JsonUtil;
import com.brinevan.sc.util.Logger;
import com.brinevan.sc.util.TaskExecutor;
import com.brarotix.psd.R;

import java.util.List;

public class SubscribeAdapter extends BaseAdapter {
	
	/**
	 * Set only by setData and read by getCount, getItem, getView and the switch listeners; it is
	 * the caller's list itself, not a copy.
	 */
	private List<Resp0202Entity> listDatas;
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Dialog and buttons from the latest createDialog call; each new call replaces them, and the
	 * click handlers read these fields, not locals.
	 */
	private Dialog dialog;
	private Button btnSave, btnCancel;
	/**
	 * Written by showLoadingDialog and read by dismissLoadingDialog; it holds only the most
	 * recently shown dialog.
	 */
	private ProgressDialog mProgressDialog;

	/**
	 * The context is kept to build the progress and e-mail dialogs too, not only to inflate rows.
	 */
	public SubscribeAdapter(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the backing list without notifying the view, so rows already on screen change only
	 * after notifyDataSetChanged.
	 */
	public void setData(final List<Resp0202Entity> paramData) {
		this.listDatas = paramData;
	}

	/**
	 * listDatas starts out null, so this throws if setData has not been called yet.
	 */
	public int getCount() {
		return this.listDatas.size();
	}

	public Resp0202Entity getItem(int position) {
		return this.listDatas.get(position);
	}

	/**
	 * The position doubles as the id, so an id names a slot, not a record, and changes when the
	 * list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Shows the loading dialog on the calling thread and sends the 0310 request on a worker
	 * thread. The dialog is then dismissed back on the UI thread. An empty or refused reply, or an
	 * exception from building or sending the request, also shows a failure toast.
	 */
	private void setSubscribeInfo(final Req0310Entity paramObj1, final Req0310Entity2 paramObj2) {
		showLoadingDialog(mContext, "", "正在加载数据...", true);
		TaskExecutor.executeTask(new Runnable() {
			
			@Override
			public void run() {
				try {
					// Serializing and the network call both run here on the worker thread, so any
					// exception from either lands in the catch below.
					String reqJson = JsonUtil.getReqJsonString(paramObj1, paramObj2);
					Logger.d("0310 req json == " + reqJson); 
					final BaseResponseEntity baseEntity = (BaseResponseEntity) PsbApplication.getInstance()
							.getRequestManager().queryInfos(InterfaceConfig.I0310, reqJson);
					// Dialogs and toasts are handled on the UI thread, so the reply is checked
					// there too.
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						public void run() {
							dismissLoadingDialog();
							JSONObject obj = (JSONObject) baseEntity.getRESPONSEDATA();
							// A null RESPONSEDATA counts as a refusal; a reply with REPLYCODE
							// "0000" shows nothing at all.
							if (obj == null || !"0000".equals(obj.getString("REPLYCODE"))) {
								PsbApplication.getInstance().showToastMessage("订阅设置失败");
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					TaskExecutor.runTaskOnUiThread(new Runnable() {
						public void run() {
							dismissLoadingDialog();
							PsbApplication.getInstance().showToastMessage("订阅设置失败");
						}
					});
				}
			}
		});
	}
	

	/**
	 * Lazy holder for one row's child views: each getter calls findViewById on first use and
	 * returns the cached reference afterwards, so a recycled row looks each view up only once.
	 */
	class CacheView {
		private Button imageBtn;
		private TextView tv_name, tv_phone, tv_email, email_set;
		private LinearLayout llMoney, llCutPower, llSetEmail, tvSetEmail;
		private SlipButton sbCutPower, sbMoney, sbEmail;
		private View v;

		/**
		 * Private, but the enclosing adapter can still create it; it does so once per newly
		 * inflated row.
		 */
		private CacheView(View v) {
			this.v = v;
		}

		public Button getImageBtn() {
			if (this.imageBtn == null) {
				this.imageBtn = (Button) this.v.findViewById(R.id.cs_image);
			}
			return this.imageBtn;
		}

		public TextView getName() {
			if (this.tv_name == null) {
				this.tv_name = (TextView) this.v.findViewById(R.id.tv_name);
			}
			return this.tv_name;
		}
		public TextView getPhone() {
			if (this.tv_phone == null) {
				this.tv_phone = (TextView) this.v.findViewById(R.id.tv_phone);
			}
			return this.tv_phone;
		}
		public TextView getEmail() {
			if (this.tv_email == null) {
				this.tv_email = (TextView) this.v.findViewById(R.id.tv_email);
			}
			return this.tv_email;
		}
		public LinearLayout getllSetEmail() {
			if (this.llSetEmail == null) {
				this.llSetEmail = (LinearLayout) this.v.findViewById(R.id.ll_email);
			}
			return this.llSetEmail;
		}
		/**
		 * R.id.tv_set_email is cast to LinearLayout here, so the layout must define it as one or
		 * this getter throws ClassCastException.
		 */
		public LinearLayout getSetEmail() {
			if (this.tvSetEmail == null) {
				this.tvSetEmail = (LinearLayout) this.v.findViewById(R.id.tv_set_email);
			}
			return this.tvSetEmail;
		}
		public TextView getEmailSet() {
			if (this.email_set == null) {
				this.email_set = (TextView) this.v.findViewById(R.id.email_set);
			}
			return this.email_set;
		}
		public LinearLayout getllMoney() {
			if (this.llMoney == null) {
				this.llMoney = (LinearLayout) this.v.findViewById(R.id.ll_money);
			}
			return this.llMoney;
		}
		public LinearLayout getllCutPower() {
			if (this.llCutPower == null) {
				this.llCutPower = (LinearLayout) this.v.findViewById(R.id.ll_cut_power);
			}
			return this.llCutPower;
		}
		
		public SlipButton getsbCutPower() {
			if (this.sbCutPower == null) {
				this.sbCutPower = (SlipButton) this.v.findViewById(R.id.sb_cut_power);
			}
			return this.sbCutPower;
		}
		
		public SlipButton getsbMoney() {
			if (this.sbMoney == null) {
				this.sbMoney = (SlipButton) this.v.findViewById(R.id.sb_money);
			}
			return this.sbMoney;
		}
		public SlipButton getsbEmail() {
			if (this.sbEmail == null) {
				this.sbEmail = (SlipButton) this.v.findViewById(R.id.sb_email);
			}
			return this.sbEmail;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CacheView vc;
		// A new row is inflated with a null parent and gets a fresh CacheView as its tag; a
		// recycled row brings back the CacheView it was given then.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.subscribe_list_item, null);
			vc = new CacheView(convertView);
			convertView.setTag(vc);
		} else {
			vc = (CacheView) convertView.getTag();
		}
		
		// A null record skips all binding and listener setup, so the row keeps whatever it showed
		// before.
		Resp0202Entity obj0202Entity = this.listDatas.get(position);
		if (obj0202Entity != null) {
			vc.getName().setText(obj0202Entity.getLXRXM());
			List<Resp0202Entity1> obj0202Entity1s = obj0202Entity.getmResp0202Entity1();
			// LXFS "2" is a phone number, "5" an e-mail address. A recycled row's texts are cleared
			// first.
			vc.getPhone().setText("");
			vc.getEmail().setText("");
			// If several entries share an LXFS, the last one wins: two "2" entries leave the
			// second one's LXNR in the phone field.
			for (int i = 0; i<obj0202Entity1s.size(); i++) {
				Resp0202Entity1 temp0202Entity1 = obj0202Entity1s.get(i);
				if ("2".equals(temp0202Entity1.getLXFS())) {
					vc.getPhone().setText(temp0202Entity1.getLXNR());
				} else if ("5".equals(temp0202Entity1.getLXFS())) {
					vc.getEmail().setText(temp0202Entity1.getLXNR());
				}
			}
			

			// A recycled row still carries the previous record's state, so everything starts
			// hidden and off here; the branches below only ever turn rows and switches on.
			vc.getllCutPower().setVisibility(View.GONE);
			vc.getllMoney().setVisibility(View.GONE);
			vc.getllSetEmail().setVisibility(View.GONE);
			vc.getsbCutPower().setSwitchState(false);
			vc.getsbMoney().setSwitchState(false);
			vc.getsbEmail().setSwitchState(false);
			
			if(obj0202Entity1s.size() == 0) {
				vc.getllCutPower().setVisibility(View.GONE);
				vc.getllMoney().setVisibility(View.GONE);
				vc.getllSetEmail().setVisibility(View.GONE);
			}
			// With a single contact entry, its Resp0202Entity2 list drives all three rows when its
			// LXFS is "2" or "5". DYLX picks the row and KTBZ "1" turns its switch on. For
			// example, items {DYLX "1", KTBZ "0"} and {DYLX "2", KTBZ "1"} give a visible outage
			// row switched off, a visible bill row switched on, and a hidden e-mail row. Any other
			// LXFS shows nothing.
			if (obj0202Entity1s.size() == 1) {
				for (int i = 0; i< obj0202Entity1s.size(); i++) {
					Resp0202Entity1 temp0202Entity1 = obj0202Entity1s.get(i);
					List<Resp0202Entity2> m0202Entity2s = temp0202Entity1.getmResp0202Entity2();
					if ("2".equals(temp0202Entity1.getLXFS())) {
						for (int ii = 0; ii < m0202Entity2s.size(); ii++) {
							String ktbz = m0202Entity2s.get(ii).getKTBZ();
							String dylx = m0202Entity2s.get(ii).getDYLX();
							if ("1".equals(dylx)) {
								vc.getllCutPower().setVisibility(View.VISIBLE);
								if ("1".equals(ktbz)) {
									vc.getsbCutPower().setSwitchState(true);
								} 
							} 
							if ("2".equals(dylx)) {
								vc.getllMoney().setVisibility(View.VISIBLE);
								if ("1".equals(ktbz)) {
									vc.getsbMoney().setSwitchState(true);
								} 
							}
							if ("3".equals(dylx)) {
								vc.getllSetEmail().setVisibility(View.VISIBLE);
								if ("1".equals(ktbz)) {
									vc.getsbEmail().setSwitchState(true);
								} 
							}
						}
						
					} else if ("5".equals(temp0202Entity1.getLXFS())) {
						for (int ii = 0; ii < m0202Entity2s.size(); ii++) {
							String ktbz = m0202Entity2s.get(ii).getKTBZ();
							String dylx = m0202Entity2s.get(ii).getDYLX();
							if ("1".equals(dylx)) {
								vc.getllCutPower().setVisibility(View.VISIBLE);
								if ("1".equals(ktbz)) {
									vc.getsbCutPower().setSwitchState(true);
								} 
							} 
							if ("2".equals(dylx)) {
								vc.getllMoney().setVisibility(View.VISIBLE);
								if ("1".equals(ktbz)) {
									vc.getsbMoney().setSwitchState(true);
								} 
							}
							if ("3".equals(dylx)) {
								vc.getllSetEmail().setVisibility(View.VISIBLE);
								if ("1".equals(ktbz)) {
									vc.getsbEmail().setSwitchState(true);
								} 
							}
						}
					}
					
				}
			} 
			// With exactly two contact entries, phone entries show and set only the outage and bill
			// rows, and e-mail entries only the e-mail row. Any count other than one or two leaves
			// all three rows hidden.
			if (obj0202Entity1s.size() == 2) {
				// Both entries are visited, so a phone entry and an e-mail entry together can show
				// all three rows.
				for (int i = 0; i< obj0202Entity1s.size(); i++) {
					Resp0202Entity1 temp0202Entity1 = obj0202Entity1s.get(i);
					List<Resp0202Entity2> m0202Entity2s = temp0202Entity1.getmResp0202Entity2();
					if ("2".equals(temp0202Entity1.getLXFS())) {
						for (int ii = 0; ii < m0202Entity2s.size(); ii++) {
							String ktbz = m0202Entity2s.get(ii).getKTBZ();
							String dylx = m0202Entity2s.get(ii).getDYLX();
							if ("1".equals(dylx)) {
								vc.getllCutPower().setVisibility(View.VISIBLE);
							}
							if ("2".equals(dylx)) {
								vc.getllMoney().setVisibility(View.VISIBLE);
							}
							if ("1".equals(dylx) && "1".equals(ktbz)) {
								vc.getsbCutPower().setSwitchState(true);
							}
							if ("2".equals(dylx) && "1".equals(ktbz)) {
								vc.getsbMoney().setSwitchState(true);
							}
						}
						
					} else if ("5".equals(temp0202Entity1.getLXFS())) {
						for (int ii = 0; ii < m0202Entity2s.size(); ii++) {
							String ktbz = m0202Entity2s.get(ii).getKTBZ();
							String dylx = m0202Entity2s.get(ii).getDYLX();
							if ("3".equals(dylx)) {
								vc.getllSetEmail().setVisibility(View.VISIBLE);
							}
							if ("3".equals(dylx) && "1".equals(ktbz)) {
								vc.getsbEmail().setSwitchState(true);
							}
						}
					}
					
				}
			}
			
			// The position is copied into a final local for the anonymous listeners. They call
			// getItem only when a switch flips, so they read whatever record sits at that position
			// at that moment.
			final int i_item = position;
			//停电通知
			vc.getsbCutPower().setOnSwitchListener(new OnSwitchListener() {
				
				@Override
				public void onSwitched(boolean checkState) {
					// Every switch takes LXFSID, LXFS and LXNR from the first contact entry,
					// whichever entry's list turned the row on; an empty entry list makes get(0)
					// throw here.
					Resp0202Entity obj0202 = getItem(i_item);
					String lxfsid = obj0202.getmResp0202Entity1().get(0).getLXFSID();
					String LXFS = obj0202.getmResp0202Entity1().get(0).getLXFS();
					String LXNR = obj0202.getmResp0202Entity1().get(0).getLXNR();
					// Both branches build the same request pair and differ only in the toast and
					// in KTBZ, "1" when switched on and "0" when off. DYLX "1" ties the request to
					// this outage switch.
					if (checkState) {
						
						// The toast appears at once, before the request is sent, so it reports the
						// flip and not the server's answer; a refusal adds a second failure toast
						// later.
						PsbApplication.getInstance().showToastMessage("短信停电通知-开");
						// LXFSID goes into both request objects, and setSubscribeInfo serializes
						// the two together through JsonUtil.getReqJsonString.
						Req0310Entity obj = new Req0310Entity();
						obj.setLXFSID(lxfsid);
						obj.setLXFS(LXFS);
						obj.setYHBH(obj0202.getYHBH());
						Req0310Entity2 obj2 = new Req0310Entity2();
						obj2.setLXFSID(lxfsid);
						obj2.setDYLX("1");
						obj2.setKTBZ("1");
						obj2.setLXNR(LXNR);
						setSubscribeInfo(obj, obj2);
					} else {
						PsbApplication.getInstance().showToastMessage("短信停电通知-关");
						Req0310Entity obj = new Req0310Entity();
						obj.setLXFSID(lxfsid);
						obj.setLXFS(LXFS);
						obj.setYHBH(obj0202.getYHBH());
						Req0310Entity2 obj2 = new Req0310Entity2();
						obj2.setLXFSID(lxfsid);
						obj2.setDYLX("1");
						obj2.setKTBZ("0");
						obj2.setLXNR(LXNR);
						setSubscribeInfo(obj, obj2);
					}
				}
			});
			
			//短信电费通知
			vc.getsbMoney().setOnSwitchListener(new OnSwitchListener() {
				
				@Override
				public void onSwitched(boolean checkState) {
					// Same flow as the outage listener, but the request carries DYLX "2".
					Resp0202Entity obj0202 = getItem(i_item);
					String lxfsid = obj0202.getmResp0202Entity1().get(0).getLXFSID();
					String LXFS = obj0202.getmResp0202Entity1().get(0).getLXFS();
					String LXNR = obj0202.getmResp0202Entity1().get(0).getLXNR();
					if (checkState) {
						PsbApplication.getInstance().showToastMessage("短信电费通知-开");
						Req0310Entity obj = new Req0310Entity();
						obj.setLXFSID(lxfsid);
						obj.setLXFS(LXFS);
						obj.setYHBH(obj0202.getYHBH());
						Req0310Entity2 obj2 = new Req0310Entity2();
						obj2.setLXFSID(lxfsid);
						obj2.setDYLX("2");
						obj2.setKTBZ("1");
						obj2.setLXNR(LXNR);
						setSubscribeInfo(obj, obj2);
					} else {
						PsbApplication.getInstance().showToastMessage("短信电费通知-关");
						Req0310Entity obj = new Req0310Entity();
						obj.setLXFSID(lxfsid);
						obj.setLXFS(LXFS);
						obj.setYHBH(obj0202.getYHBH());
						Req0310Entity2 obj2 = new Req0310Entity2();
						obj2.setLXFSID(lxfsid);
						obj2.setDYLX("2");
						obj2.setKTBZ("0");
						obj2.setLXNR(LXNR);
						setSubscribeInfo(obj, obj2);
					}
				}
			});
			
			//电子邮件账单通知
			vc.getsbEmail().setOnSwitchListener(new OnSwitchListener() {
				
				@Override
				public void onSwitched(boolean checkState) {
					// Same flow as the outage listener, but the request carries DYLX "3", still
					// using the first contact entry even when that entry is a phone number.
					Resp0202Entity obj0202 = getItem(i_item);
					String lxfsid = obj0202.getmResp0202Entity1().get(0).getLXFSID();
					String LXFS = obj0202.getmResp0202Entity1().get(0).getLXFS();
					String LXNR = obj0202.getmResp0202Entity1().get(0).getLXNR();
					if (checkState) {
						PsbApplication.getInstance().showToastMessage("电子邮件账单-开");
						Req0310Entity obj = new Req0310Entity();
						obj.setLXFSID(lxfsid);
						obj.setLXFS(LXFS);
						obj.setYHBH(obj0202.getYHBH());
						Req0310Entity2 obj2 = new Req0310Entity2();
						obj2.setLXFSID(lxfsid);
						obj2.setDYLX("3");
						obj2.setKTBZ("1");
						obj2.setLXNR(LXNR);
						setSubscribeInfo(obj, obj2);
					} else {
						PsbApplication.getInstance().showToastMessage("电子邮件账单-关");
						Req0310Entity obj = new Req0310Entity();
						obj.setLXFSID(lxfsid);
						obj.setLXFS(LXFS);
						obj.setYHBH(obj0202.getYHBH());
						Req0310Entity2 obj2 = new Req0310Entity2();
						obj2.setLXFSID(lxfsid);
						obj2.setDYLX("3");
						obj2.setKTBZ("0");
						obj2.setLXNR(LXNR);
						setSubscribeInfo(obj, obj2);
					}
				}
			});
			
		}

		return convertView;
	}
	
	/**
	 * The fourth argument of ProgressDialog.show is the indeterminate flag, so cancel=true gives a
	 * spinning indicator; it does not make the dialog cancelable.
	 */
	protected void showLoadingDialog(Context context, String title, String content,
            boolean cancel) {
        mProgressDialog = ProgressDialog.show(context, title, content, cancel);
    }

    /**
     * Does nothing when no dialog has been shown yet; otherwise it closes only the dialog stored
     * last.
     */
    protected void dismissLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
	
	/**
	 * Shows exactly one of the two e-mail views: "yes" shows R.id.tv_set_email and hides
	 * R.id.ll_email, and any other value, null included, does the reverse.
	 */
	private void showSetEmail(CacheView vc, SubscribeUserEntity entity) {
		String ifSetEmail = entity.getIf_set_email();
		if ("yes".equals(ifSetEmail)) {
			vc.getllSetEmail().setVisibility(View.GONE);
			vc.getSetEmail().setVisibility(View.VISIBLE);
		} else {
			vc.getllSetEmail().setVisibility(View.VISIBLE);
			vc.getSetEmail().setVisibility(View.GONE);
		}
	}
	/**
	 * Opens a new e-mail dialog bound to the given row on each click of the layout.
	 */
	private void ClickListView(final CacheView vc, LinearLayout view) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				createDialog(vc);
			}
		});
	}
	
	/**
	 * Same handler as ClickListView, attached to a TextView instead.
	 */
	private void ClickTextView(final CacheView vc, TextView view) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				createDialog(vc);
			}
		});
	}
	

	/**
	 * Builds a fresh dialog from dialog_set_email on each call and stores it and its buttons in
	 * the shared fields. Save shows ll_email and hides tv_set_email on the row held by vc, then
	 * closes the dialog. Cancel only recolors the buttons before closing.
	 */
	private void createDialog(final CacheView vc) {
		dialog = new Dialog(mContext, R.style.MyDialog);
		View textEntryView = LayoutInflater.from(mContext).inflate(R.layout.dialog_set_email, null);
		btnSave = (Button) textEntryView.findViewById(R.id.btn_save);
		btnCancel = (Button) textEntryView.findViewById(R.id.btn_cancel);
		dialog.setContentView(textEntryView);
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The chosen button is colored select_text and the other content_text just before
				// dismiss; the next call inflates new buttons, so these colors do not carry over.
				btnSave.setTextColor(mContext.getResources().getColor(R.color.select_text));
				btnCancel.setTextColor(mContext.getResources().getColor(R.color.content_text));
				vc.getllSetEmail().setVisibility(View.VISIBLE);
				vc.getSetEmail().setVisibility(View.GONE);
				dialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btnCancel.setTextColor(mContext.getResources().getColor(R.color.select_text));
				btnSave.setTextColor(mContext.getResources().getColor(R.color.content_text));
				dialog.dismiss();
			}
		});

		// Touching outside closes the dialog without running either button's handler, so the row
		// is left unchanged.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}

/*
 * Pairs an old and a new account number with a name, set either through the three-argument
 * constructor or the setters; the no-argument constructor leaves all three null.
 */
package com.brinevan.sc.entity.response;

public class NewUserConsEntity {
	private String YHBH_OLD ;
	private String YHBH_NEW ;
	private String YHMC ;
	
	public NewUserConsEntity (){
	}
	
	/**
	 * All three parameters are Strings, so passing the old and new numbers in swapped order
	 * compiles without error and stores them reversed.
	 */
	public NewUserConsEntity (String yHBH_OLD, String yHBH_NEW, String yHMC){
		this.YHBH_OLD = yHBH_OLD;
		this.YHBH_NEW = yHBH_NEW;
		this.YHMC = yHMC;
	}
	
	public String getYHBH_OLD() {
		return YHBH_OLD;
	}
	public void setYHBH_OLD(String yHBH_OLD) {
		YHBH_OLD = yHBH_OLD;
	}
	public String getYHBH_NEW() {
		return YHBH_NEW;
	}
	public void setYHBH_NEW(String yHBH_NEW) {
		YHBH_NEW = yHBH_NEW;
	}
	public String getYHMC() {
		return YHMC;
	}
	public void setYHMC(String yHMC) {
		YHMC = yHMC;
	}
	
	
}

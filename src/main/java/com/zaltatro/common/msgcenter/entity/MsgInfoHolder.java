/*
 * Mutable holder of a status, time, name, description and level, set and read through plain
 * accessors with no checks. Unset fields keep the Java defaults, 0 or null.
 */
package com.zaltatro.common.msgcenter.entity;

public class MsgInfoHolder {

	private int status;
	private long time;
	private String name;
	private String desc;

	private int level;


	public void setStatus(int statues){
		this.status = statues;
	}

	public void setTime(long time){
		this.time = time;
	}

	public void setName(String name){
		this.name = name;
	}
	public void setDesc(String desc){
		this.desc = desc;
	}

	public int getStatus() {
		return status;
	}

	public long getTime() {
		return time;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}

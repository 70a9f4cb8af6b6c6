/*
 * Holds two lists of task rows, info and comm, each made of InfoBean items. InfoBean implements
 * MultiItemEntity, so getItemType tells a multi-type list adapter whether an item is a data row
 * (TYPE_DATA) or a header (TYPE_HEADER) that carries pinnedHeaderName. Three getters, getDescribe,
 * getPrizeType and getTypeName, pass their stored text through CommonUtils.URLDecode on every
 * read; all other values are returned as stored.
 */
package com.evriza.mcall2.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evriza.mcall2.util.CommonUtils;

import java.util.List;

public class NewComerTaskInfo {

	private List<InfoBean> info;
	private List<InfoBean> comm;

	/**
	 * @return the comm
	 */
	public List<InfoBean> getComm() {
		return comm;
	}

	/**
	 * @return the info
	 */
	public List<InfoBean> getInfo() {
		return info;
	}

	/**
	 * @param comm the comm to set
	 */
	public void setComm(List<InfoBean> comm) {
		this.comm = comm;
	}

	/**
	 * @param info the info to set
	 */
	public void setInfo(List<InfoBean> info) {
		this.info = info;
	}

	public static class InfoBean implements MultiItemEntity {
		public static final int TYPE_DATA = 0;
		public static final int TYPE_HEADER = 1;

		/**
		 * ID : 1 Describe : 任务描述 Keys : 注册啊 PrizeType : 奖励类型 PrizeNum : 11
		 * TaskTotal : 任务总数 Finish : 任务完成数 Result : 否
		 */

		private String ID;
		private String Describe;
		private String Keys;
		private String PrizeType;
		private String PrizeNum;
		/**
		 * Counts such as TaskTotal, Finish and PrizeNum are kept as Strings, so comparing
		 * progress, for example Finish against TaskTotal, needs parsing first.
		 */
		private String TaskTotal;
		private String Finish;
		private String Result;
		private String TypeName;
		public String pinnedHeaderName;
		/**
		 * The TYPE_DATA initializer runs first and is then overwritten by whichever constructor
		 * runs, so an item's type is the constructor argument until setItemType changes it.
		 */
		private int itemType = TYPE_DATA;

		public InfoBean(int itemType) {
			this.itemType = itemType;
		}
		/**
		 * Builds a row with its pinnedHeaderName set, as in new InfoBean(TYPE_HEADER, name). The
		 * task fields stay null because nothing else is filled in here.
		 */
		public InfoBean(int itemType, String name) {
			this(itemType);
			this.pinnedHeaderName = name;
		}

		public String getDescribe() {
			return CommonUtils.URLDecode(Describe);
		}

		public String getFinish() {
			return Finish;
		}

		public String getID() {
			return ID;
		}

		@Override
		public int getItemType() {
			return itemType;
		}

		public String getKeys() {
			return Keys;
		}

		public String getPrizeNum() {
			return PrizeNum;
		}

		public String getPrizeType() {
			return CommonUtils.URLDecode(PrizeType);
		}

		public String getResult() {
			return Result;
		}

		public String getTaskTotal() {
			return TaskTotal;
		}

		/**
		 * @return the typeName
		 */
		public String getTypeName() {
			return CommonUtils.URLDecode(TypeName);
		}

		public void setDescribe(String Describe) {
			this.Describe = Describe;
		}

		public void setFinish(String Finish) {
			this.Finish = Finish;
		}

		public void setID(String ID) {
			this.ID = ID;
		}

		public void setItemType(int itemType) {
			this.itemType = itemType;
		}

		public void setKeys(String Keys) {
			this.Keys = Keys;
		}

		public void setPrizeNum(String PrizeNum) {
			this.PrizeNum = PrizeNum;
		}

		public void setPrizeType(String PrizeType) {
			this.PrizeType = PrizeType;
		}

		public void setResult(String Result) {
			this.Result = Result;
		}

		public void setTaskTotal(String TaskTotal) {
			this.TaskTotal = TaskTotal;
		}

		/**
		 * @param typeName the typeName to set
		 */
		public void setTypeName(String typeName) {
			this.TypeName = typeName;
		}
	}
}

/*
 * Models a two-level list. A PhoneArea holds a list of CodelistBean groups, and each group carries
 * a DiviCodeName string plus its own list of DistrictListBean entries with areaname, areaphone,
 * dividecode and an int orderbys. Every class only stores and returns values, and every list is
 * null until it is set.
 */
package com.evriza.mcall2.entity;

import java.util.List;

public class PhoneArea {
	private List<CodelistBean> codelist;

	/**
	 * Static nested, so instances can be created without an enclosing PhoneArea.
	 */
	public static class CodelistBean {
		private String DiviCodeName;
		private List<DistrictListBean> DistrictList;

		/**
		 * Returns the stored list itself, so changes made through it are seen by this group.
		 */
		public List<DistrictListBean> getDistrictList() {
			return DistrictList;
		}

		public String getDiviCodeName() {
			return DiviCodeName;
		}

		public void setDistrictList(List<DistrictListBean> DistrictList) {
			this.DistrictList = DistrictList;
		}

		public void setDiviCodeName(String DiviCodeName) {
			this.DiviCodeName = DiviCodeName;
		}

		public static class DistrictListBean {
			private String areaname;
			private String areaphone;
			private String dividecode;
			private int orderbys;

			public String getAreaname() {
				return areaname;
			}

			public String getAreaphone() {
				return areaphone;
			}

			public String getDividecode() {
				return dividecode;
			}

			public int getOrderbys() {
				return orderbys;
			}

			public void setAreaname(String areaname) {
				this.areaname = areaname;
			}

			public void setAreaphone(String areaphone) {
				this.areaphone = areaphone;
			}

			public void setDividecode(String dividecode) {
				this.dividecode = dividecode;
			}

			public void setOrderbys(int orderbys) {
				this.orderbys = orderbys;
			}
		}
	}

	public List<CodelistBean> getCodelist() {
		return codelist;
	}

	public void setCodelist(List<CodelistBean> codelist) {
		this.codelist = codelist;
	}
}

/*
 * Data holder for one province; RegionDao.getAllProvince fills only id and provinceName from the
 * tb_province table, so the other fields stay null or 0 unless set through setters or the
 * five-argument constructor.
 */
package com.evriza.mcall2.dao.bean;

/**
 * 省份信息数据结构
 *
 */
public class Province {

	private int id;
	private String provinceName; // 省
    private String displayName;//显示名称
	/**
	 * The setter assigns this field without this., which works because the parameter is named
	 * orderId.
	 */
	private String OrderId;
	private String provinceDes;
	/**
	 * Separate from id and set only through setPid; no constructor fills it.
	 */
	private int pid;
	public Province() {

	}

	public Province(int id, String provinceName) {
		this.id = id;
		this.provinceName = provinceName;
	}

	/**
	 * pid is not among the arguments, so it stays 0.
	 */
	public Province(int id, String provinceName, String displayName, String orderId, String provinceDes) {
		this.id = id;
		this.provinceName = provinceName;
        this.displayName = displayName;
		this.OrderId = orderId;
		this.provinceDes = provinceDes;
	}

    public String getDisplayName() {
        return displayName;
    }

    public int getId() {
		return id;
	}

	public String getOrderId() {
		return OrderId;
	}

	public int getPid() {
		return pid;
	}

	public String getProvinceDes() {
		return provinceDes;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setId(int id) {
		this.id = id;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setProvinceDes(String provinceDes) {
		this.provinceDes = provinceDes;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	@Override
	public String toString() {
		// Prints only id and name, labelled with the table and column names.
		return "tb_province [id=" + id + ", province_name=" + provinceName + "]";
	}

}

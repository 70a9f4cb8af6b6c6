/*
 * Data holder for one city row; RegionDao.getCityByParentId fills id, city_name and parentId from
 * tb_city's columns.
 */
package com.evriza.mcall2.dao.bean;

public class Cityinfo {
	private int id;
	private String city_name;
	private int parentId;
	private int cid;

	@Override
	public String toString() {
		// Only id and name appear; parentId and cid are left out.
		return "Cityinfo [id=" + id + ", city_name=" + city_name + "]";
	}

	public Cityinfo() {

	}

	/**
	 * cid stays at its default of 0 with this constructor.
	 */
	public Cityinfo(int id, String city_name, int parentId) {
		super();
		this.id = id;
		this.city_name = city_name;
		this.parentId = parentId;
	}

	public int getCid() {
		return cid;
	}

	public String getCity_name() {
		return city_name;
	}

    public int getId() {
        return id;
    }

	public int getParentId() {
		return parentId;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setId(int id) {
        this.id = id;
    }

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

}

/*
 * Holds a list of purchasable free-call packages, each with a name, a price as text, free minutes,
 * an id, a usable day count and a local selection flag.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class FreeTimeCallPayBean {

    private List<OnlyOneDataBean> OnlyOneData;



    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        private String PackageName;
        /**
         * UnitPrice is kept as a String, so any arithmetic needs parsing first.
         */
        private String UnitPrice;
        private int FreeMinutes;
        /**
         * AutoID is a String here and is reached only through getPackageID and setPackageID.
         */
        private String AutoID;
        private int UseDays;
        /**
         * isCheck defaults to false and is changed only by setCheck.
         */
        private boolean isCheck;

        public String getPackageName() {
            return PackageName;
        }

        public void setPackageName(String PackageName) {
            this.PackageName = PackageName;
        }

        public String getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(String UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public int getFreeMinutes() {
            return FreeMinutes;
        }

        public void setFreeMinutes(int FreeMinutes) {
            this.FreeMinutes = FreeMinutes;
        }

        public String getPackageID() {
            return AutoID;
        }

        public void setPackageID(String PackageID) {
            this.AutoID = PackageID;
        }

        public int getUseDays() {
            return UseDays;
        }

        public void setUseDays(int UseDays) {
            this.UseDays = UseDays;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}

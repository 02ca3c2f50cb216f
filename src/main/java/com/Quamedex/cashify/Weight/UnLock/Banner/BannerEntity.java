/*
 * Holds one banner entry as plain strings, plus a nested group of six more strings in Creatives.
 * Every member is a bare getter or setter with no checks, so any field stays null until it is set.
 * Both types implement Serializable, so an instance can go through Java serialization.
 */
package com.Quamedex.cashify.Weight.UnLock.Banner;

import java.io.Serializable;

public class BannerEntity implements Serializable{
    private String click_url;
    private String icon;
    private String name;
    /**
     * Capitalised because lowercase package is a reserved word in Java and cannot name a field or
     * parameter; the accessors are setPackage and getPackage.
     */
    private String Package;
    private String pay;
    private Creatives creatives;

    /**
     * The accessors use camel case while the field is click_url, and nothing here converts between
     * the two spellings.
     */
    public void setClickUrl(String click_url) {
        this.click_url =click_url;
    }
    public String getClickUrl() {
        return click_url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
    public String getIcon() {
        return icon;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setPackage(String Package) {
        this.Package = Package;
    }
    public String getPackage() {
        return Package;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }
    public String getPay() {
        return pay;
    }

    public void setCreatives(Creatives creatives) {
        this.creatives = creatives;
    }
    public Creatives getCreatives() {
        return creatives;
    }
    /**
     * Creatives is an inner class, not a static one, so each instance holds a hidden reference to
     * the BannerEntity it was created through and can only be built from one. Serializing a
     * Creatives also serializes that outer object.
     */
    public class Creatives implements Serializable {

        private String n320x160;
        private String n320x480;
        private String n320x50;
        private String n420x210;
        private String n480x320;
        private String n480x75;
        public void setN320x160(String n320x160) {
            this.n320x160 = n320x160;
        }
        public String getN320x160() {
            return n320x160;
        }

        public void setN320x480(String n320x480) {
            this.n320x480 = n320x480;
        }
        public String getN320x480() {
            return n320x480;
        }

        public void setN320x50(String n320x50) {
            this.n320x50 = n320x50;
        }
        public String getN320x50() {
            return n320x50;
        }

        public void setN420x210(String n420x210) {
            this.n420x210 = n420x210;
        }
        public String getN420x210() {
            return n420x210;
        }

        public void setN480x320(String n480x320) {
            this.n480x320 = n480x320;
        }
        public String getN480x320() {
            return n480x320;
        }

        public void setN480x75(String n480x75) {
            this.n480x75 = n480x75;
        }
        public String getN480x75() {
            return n480x75;
        }

    }
}

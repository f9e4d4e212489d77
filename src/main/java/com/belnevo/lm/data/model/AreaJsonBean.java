package com.belnevo.lm.data.model;

import java.util.List;

/**
 * A province of the area file (assets area.json), with its cities (ChildBeanX) and their
 * districts (ChildBean). The pickers show an entry by its name, which toString gives.
 */
public class AreaJsonBean {

    private String name;
    private int code;
    private List<ChildBeanX> child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ChildBeanX> getChild() {
        return child;
    }

    public void setChild(List<ChildBeanX> child) {
        this.child = child;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * A city and its districts.
     */
    public static class ChildBeanX {

        private String name;
        private int code;
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        @Override
        public String toString() {
            return name;
        }

        /**
         * A district. One made with no arguments has no name and stands in for a city without
         * districts.
         */
        public static class ChildBean {

            private String name;
            private int code;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            @Override
            public String toString() {
                return name == null ? "" : name;
            }
        }
    }
}

/*
 * Personal center payload: an optional user block, a user level and the two button groups.
 * AdapterMineIndex3.setData reads top, grid and list; lid is not read there.
 */
package com.velnemex.mine.info;

import java.util.List;

/**
 * 个人中心（specialView/uctcom）：用户块、两列按钮、整行按钮
 */
public class InfoMineIndex2 {

    /**
     * When null, the adapter shows no user row and starts at the first button.
     */
    private Top top;
    private int lid;                        // 用户等级
    /**
     * A null list is treated as empty by the adapter, the same as a list with no items.
     */
    private List<InfoMineIndex2Btn> grid;   // 两列按钮
    private List<InfoMineIndex2Btn> list;   // 整行按钮

    public Top getTop() {
        return top;
    }

    public int getLid() {
        return lid;
    }

    public List<InfoMineIndex2Btn> getGrid() {
        return grid;
    }

    public List<InfoMineIndex2Btn> getList() {
        return list;
    }

    /**
     * User block data; the adapter shows nickname as the title, headimg as the avatar and grade as
     * a badge.
     */
    public static class Top {
        private String nickname;    // 未登录时为“未登录”
        private String headimg;
        private String grade;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getGrade() {
            return grade;
        }
    }
}

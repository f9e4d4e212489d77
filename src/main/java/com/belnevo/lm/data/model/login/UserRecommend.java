/*
 * Three int counters (bonus, reg, success), each with a plain getter and setter and defaulting to
 * 0. Nothing here relates one counter to another.
 */
package com.belnevo.lm.data.model.login;

public class UserRecommend {
    private int bonus;
    private int reg;
    private int success;
    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getReg() {
        return reg;
    }

    public void setReg(int reg) {
        this.reg = reg;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}

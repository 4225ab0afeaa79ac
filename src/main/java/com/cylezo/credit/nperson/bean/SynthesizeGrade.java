package com.cylezo.credit.nperson.bean;

/**
 * One score item of user_score: score, name, tip, count num, button name btnname, web link click, icon img.
 */
public class SynthesizeGrade {
    private String id;
    private String score;
    private String name;
    private String tip;
    private String num;
    private String btnname;
    private String click;
    private String img;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getTip() {
        return tip;
    }
    public void setTip(String tip) {
        this.tip = tip;
    }
    public String getNum() {
        return num;
    }
    public void setNum(String num) {
        this.num = num;
    }
    public String getBtnname() {
        return btnname;
    }
    public void setBtnname(String btnname) {
        this.btnname = btnname;
    }
    public String getClick() {
        return click;
    }
    public void setClick(String click) {
        this.click = click;
    }
    public String getImg() {
        return img;
    }
    public void setImg(String img) {
        this.img = img;
    }
}

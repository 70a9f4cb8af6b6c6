/*
 * Holds one article from the expert talk section: the author's number, nickname, level icon, sex,
 * age and bound id, the title and content, read, like and comment counts, add and audit times, the
 * audit flag, the category, and a share info object. Every field has a getter, and all but
 * ArticleId and num have setters. Getters return values as stored. Unlike BaseShareInfo, no text
 * here is URL-decoded, though the nested share object decodes its own title and summary.
 */
package com.evriza.mcall2.entity;

/**
 * 达人话吧：文章
 */
public class ExpertArticleBean {
    /**
     * 文章ID
     */
    private int ArticleId;
    /**
     * 平台编号
     */
    private String num;
    /**
     * 用户昵称
     */
    private String NickName;
    /**
     * 用户等级图标地址
     */
    private String img;
    /**
     * 性别
     */
    private int Sex;
    /**
     * 绑定编号
     */
    private int AdminID;
    /**
     * 年龄
     */
    private int Age;
    /**
     * 话吧标题
     */
    private String Title;
    /**
     * 话吧内容
     */
    private String Content;
    /**
     * 阅读数
     */
    private int ReadNum;
    /**
     * 赞数
     */
    private int LikeNum ;
    /**
     * 评论数
     */
    private int CommentNum;
    /**
     * 添加时间
     */
    private String AddTime;
    /**
     * 审核时间
     */
    private String AuditTime;
    /**
     * 是否审核
     */
    private boolean IsAudit;
    /**
     * 分类ID
     */
    private int ClassID;
    /**
     * 分享内容
     */
    private BaseShareInfo expertshareinfo ;

    /**
     * Times are kept as strings in the form they arrive, and nothing here parses them.
     */
    public String getAddTime() {
        return AddTime;
    }

    public int getAdminID() {
        return AdminID;
    }

    public int getAge() {
        return Age;
    }

    /**
     * ArticleId and num have getters but no setters in this class, so its own methods only read
     * them.
     */
    public int getArticleId() {
        return ArticleId;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public int getClassID() {
        return ClassID;
    }

    public int getCommentNum() {
        return CommentNum;
    }

    public String getContent() {
        return Content;
    }

    /**
     * Returns the nested share object itself, which is null if never set. Its title and summary
     * getters decode their text.
     */
    public BaseShareInfo getExpertshareinfo() {
        return expertshareinfo;
    }

    public String getImg() {
        return img;
    }

    public int getLikeNum() {
        return LikeNum;
    }

    public String getNickName() {
        return NickName;
    }

    public String getNum() {
        return num;
    }

    public int getReadNum() {
        return ReadNum;
    }

    public int getSex() {
        return Sex;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * The getter name repeats the Is of the field, and setIsAudit pairs with it.
     */
    public boolean isIsAudit() {
        return IsAudit;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public void setAdminID(int adminID) {
        AdminID = adminID;
    }

    public void setAge(int age) {
        Age = age;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public void setClassID(int classID) {
        ClassID = classID;
    }

    public void setCommentNum(int commentNum) {
        CommentNum = commentNum;
    }

    /**
     * Content is stored raw, with no decoding on either read or write.
     */
    public void setContent(String content) {
        Content = content;
    }

    public void setExpertshareinfo(BaseShareInfo expertshareinfo) {
        this.expertshareinfo = expertshareinfo;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsAudit(boolean audit) {
        IsAudit = audit;
    }

    public void setLikeNum(int likeNum) {
        LikeNum = likeNum;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setReadNum(int readNum) {
        ReadNum = readNum;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setTitle(String title) {
        Title = title;
    }



}

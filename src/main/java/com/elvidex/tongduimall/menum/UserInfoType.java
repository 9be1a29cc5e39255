/*
 * Int codes for four user profile fields: 1 avatar, 2 nickname, 3 sex, 4 phone.
 */
package com.elvidex.tongduimall.menum;

public interface UserInfoType {
    /**
     * 头像
     */
    int USER_HEAD = 1;
    /**
     * 昵称
     */
    int USER_NICK = 2;
    /**
     * 性别
     */
    int USER_SEX = 3;
    /**
     * 手机
     */
    int USER_PHONE = 4;
}

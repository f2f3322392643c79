package com.ch.chsdk.entity;

/**
 * The logged-in user and the role in play.
 */
public class UserInfoEntity {
	
	public String Token;
	
	public long UserID;
	
	public String RUserID;
	
	public String UserName;
	
	public long GRoleID;
	
	public long RoleID;
	
	public int Level;
	
	public String ServerNo;
	
	public String ServerName;
	
	public String RoleName;
}

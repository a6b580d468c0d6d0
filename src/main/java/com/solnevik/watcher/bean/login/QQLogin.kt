/*
 * Holds the values returned by a QQ login, with property names spelled exactly like the snake_case
 * response keys.
 */
package com.solnevik.watcher.bean.login

data class QQLogin(
  val ret: Int,
  val openid: String,
  val access_token: String,
  val pay_token: String,
  val expires_in: Int,
  val pf: String,
  val pfkey: String,
  val msg: String,
  val login_cost: Int,
  val query_authority_cost: Int,
  val authority_cost: Int,
  val expires_time: Long
)

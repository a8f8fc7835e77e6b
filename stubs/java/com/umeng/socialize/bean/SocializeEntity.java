/*
 * Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served on Maven Central): what a
 * finished share reports besides its status; the share board here has nothing more to tell.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}

/*
 * isFriend is true only when friend is 1; a missing field stays 0 and gives false.
 */
package cn.fenvifen.httpservice.response.body;

public class FriendBody {
	int friend;

	public boolean isFriend() {
		return friend == 1;
	}
}

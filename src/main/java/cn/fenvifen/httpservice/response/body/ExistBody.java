/*
 * Wraps an integer exist flag in which only the value 1 reads as true.
 */
package cn.fenvifen.httpservice.response.body;

public class ExistBody
{
	int exist;

	public void setExist(int exist) {
		this.exist = exist;
	}

	public int getExist() {
		return exist;
	}
	
	public boolean isExist()
	{
		return exist == 1;
	}
	
}

/*
 * Holds one sort id, 0 when built with the empty constructor, and settable later through
 * setSortId.
 */
package cn.fenvifen.httpservice.request.body;

public class HomeBody {

    // 表头Id
    int sortId;

    public HomeBody(){

    }

    public HomeBody(int sortId) {
        this.sortId = sortId;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }
}

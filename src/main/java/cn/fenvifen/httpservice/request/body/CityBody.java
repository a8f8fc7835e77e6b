/*
 * Holds one province id for a city request; it must be given at construction, since no empty
 * constructor exists.
 */
package cn.fenvifen.httpservice.request.body;

public class CityBody {
    // 省份id
    int provinceId;

    public CityBody(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getProvinceId() {
        return provinceId;
    }
}

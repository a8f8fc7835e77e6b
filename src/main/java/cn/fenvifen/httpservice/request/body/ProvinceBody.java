/*
 * Holds one province id, required at construction because no empty constructor exists, and
 * changeable through setProvinceId afterwards.
 */
package cn.fenvifen.httpservice.request.body;

public class ProvinceBody {
    // 省份id
    int provinceId;

    public ProvinceBody(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getProvinceId() {
        return provinceId;
    }
}

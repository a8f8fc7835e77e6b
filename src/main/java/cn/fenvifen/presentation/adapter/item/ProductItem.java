/*
 * Carries one product row. Title and subtitle are bound to tvTitle and tvSubTitle, while price,
 * category, colour, id and the visible and selected flags are read through getters. The
 * constructor picks the colour string from the category.
 */
package cn.fenvifen.presentation.adapter.item;

import cn.fenvifen.R;

import com.altevan.viewbind.annotation.DataBind;

public class ProductItem {

    @DataBind(R.id.tvSubTitle)
    String subtitle;

    @DataBind(R.id.tvTitle)
    String title;
    double price;
    Category category;
    boolean visible;
    String color;
    int id;
    boolean selected;


    public ProductItem(boolean visible, int id, String title, String subtitle, Category category) {
        // Delegates with a price of 0 and then sets visible; the price constructor leaves visible
        // false.
        this(0,id,title,subtitle,category);
        this.visible = visible;
    }

    public ProductItem(double price, int id, String title, String subtitle, Category category) {
        this.price = price;
        this.id = id;
        this.subtitle = subtitle;
        this.title = title;
        this.category = category;
        // Each category sets one hex colour string; a null category makes the switch throw
        // NullPointerException.
        switch (category) {
            case CHEN:
                color = "#ff8b58";
                break;
            case ZI:
                color = "#727eeb";
                break;
            case LV:
                color = "#52daaa";
                break;
        }
    }

    public String getColor() {
        return color;
    }

    public double getPrice() {
        return price;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Category getCategory() {
        return category;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public static enum Category {
        CHEN, ZI, LV
    }
}

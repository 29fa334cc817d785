/*
 * A value object with no setters, built from one category row by ManagerData.getAllCategoryById.
 * The pair (idCategory, noCategory) is what ManagerData.getAllDetailInCategory needs to fetch that
 * category's rows.
 */
package cyralia.com.vna.model;

import java.io.Serializable;

/**
 * One category of a tab: idCategory is the tab (1 Words, 2 Phrases, 3 Verbs), noCategory its
 * number in that tab, and imageCategory a drawable resource id. Passed to DetailActivity in a
 * Bundle, so it is Serializable.
 */
public class CategoryModel implements Serializable {
    private int idCategory;
    private int noCategory;
    private String nameCategory;
    private int imageCategory;

    public CategoryModel(int idCategory, int noCategory, String nameCategory, int imageCategory) {
        this.idCategory = idCategory;
        this.noCategory = noCategory;
        this.nameCategory = nameCategory;
        this.imageCategory = imageCategory;
    }

    public int getIdCategory() {
        return idCategory;
    }

    public int getNoCategory() {
        return noCategory;
    }

    public String getNameCategory() {
        return nameCategory;
    }

    public int getImageCategory() {
        return imageCategory;
    }
}

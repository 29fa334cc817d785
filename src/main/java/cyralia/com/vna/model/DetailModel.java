/*
 * Plain mutable holder for one detail row: an integer id, an integer category value, French and
 * English text, and an integer audio value. Each field has a getter and a setter, and none of them
 * validates or transforms its value.
 */
package cyralia.com.vna.model;

public class DetailModel {
    private int idDetail;
    private int categoryDetail;
    private String frenchDetail;
    private String englishDetail;
    private int audioDetail;

    /**
     * Leaves every int field at 0 and both strings null until the setters fill them in.
     */
    public DetailModel() {}

    /**
     * Assigns the arguments in order with no null or range checks, so the strings are stored
     * exactly as given.
     */
    public DetailModel(int idDetail, int categoryDetail, String frenchDetail, String englishDetail, int audioDetail) {
        this.idDetail = idDetail;
        this.categoryDetail = categoryDetail;
        this.frenchDetail = frenchDetail;
        this.englishDetail = englishDetail;
        this.audioDetail = audioDetail;
    }

    public int getIdDetail() {
        return idDetail;
    }

    public void setIdDetail(int idDetail) {
        this.idDetail = idDetail;
    }

    public int getCategoryDetail() {
        return categoryDetail;
    }

    public void setCategoryDetail(int categoryDetail) {
        this.categoryDetail = categoryDetail;
    }

    public String getFrenchDetail() {
        return frenchDetail;
    }

    public void setFrenchDetail(String frenchDetail) {
        this.frenchDetail = frenchDetail;
    }

    public String getEnglishDetail() {
        return englishDetail;
    }

    public void setEnglishDetail(String englishDetail) {
        this.englishDetail = englishDetail;
    }

    public int getAudioDetail() {
        return audioDetail;
    }

    public void setAudioDetail(int audioDetail) {
        this.audioDetail = audioDetail;
    }
}

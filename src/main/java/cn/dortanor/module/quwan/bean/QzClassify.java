/*
 * Describes one category with an id, a display name, an ordering number and a picture reference,
 * filled either through the three-argument constructor or field by field through the setters.
 */
package cn.dortanor.module.quwan.bean;

public class QzClassify {
    private String id;
    private String category_name;
    private int seq;
    /**
     * Neither constructor sets pic, so it stays null until setPic is called.
     */
    private String pic;

    public QzClassify() {
    }

    /**
     * seq is the ordering key. The no-argument constructor leaves it at 0 and both strings null
     * until the setters run.
     */
    public QzClassify(String id, String category_name, int seq) {
        this.id = id;
        this.category_name = category_name;
        this.seq = seq;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
    
    

    public String getId() {
        return id;
    }
    
    
    public String getCategory_name() {
        return category_name;
    }

    public int getSeq() {
        return seq;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}

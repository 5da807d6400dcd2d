package info.ind_ex.extools;

// input class for the item selection list
public class ListInput {

    /**
     * Title may hold HTML markup, which ListAdapter renders; subtitle may be null.
     */
    public String titel;
    public String subtitel;

    public ListInput(String titel, String subtitel) {
        this.titel = titel;
        this.subtitel = subtitel;
    }
}

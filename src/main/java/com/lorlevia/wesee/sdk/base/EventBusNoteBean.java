package com.lorlevia.wesee.sdk.base;

/**
 * Mutable value holder for a list position, an int reEdit code and a refresh flag. All three are
 * set in the constructor and changeable through setters.
 */
public class EventBusNoteBean {
    private int position;
    /**
     * An int rather than a flag; this class gives its values no meaning.
     */
    private int reEdit;
    private boolean refresh;

    public EventBusNoteBean(int position, int reEdit, boolean refresh) {
        this.position = position;
        this.reEdit = reEdit;
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public int getReEdit() {
        return reEdit;
    }

    public void setReEdit(int reEdit) {
        this.reEdit = reEdit;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

package com.belnevo.lm.data.model.project;

import com.belnevo.lm.data.model.ProjectType;
import java.io.Serializable;
import java.util.List;

/**
 * A project class with its sub-classes (children). It travels between screens in intents, so it
 * is Serializable; select is only the screen's selection.
 */
public class ProjectClassBean implements Serializable {

    private int id;
    private String name;
    private List<ProjectType> children;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProjectType> getChildren() {
        return children;
    }

    public void setChildren(List<ProjectType> children) {
        this.children = children;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

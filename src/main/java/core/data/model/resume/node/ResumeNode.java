/*
 * Holds one resume section's data; JobTypeProvider finds sections by type, reads their name and
 * shown flag, and turns that flag on or off.
 */
package core.data.model.resume.node;

/**
 * ResumeNode - one section of a resume: its name, type, place in the resume, whether the resume
 * shows it, and whether the user may change that.
 */
public class ResumeNode {

	/**
	 * Starts as "" so the no-argument constructor gives a non-null name; the two-argument
	 * constructor takes whatever name it is given.
	 */
	private String name = "";
	private int type;
	private int position;
	private boolean selected;
	private boolean editable;

	public ResumeNode() {
	}

	public ResumeNode(String name, int type) {
		this.name = name;
		this.type = type;
	}

	public ResumeNode(String name, int type, int position, boolean selected, boolean editable) {
		this(name, type);
		this.position = position;
		this.selected = selected;
		this.editable = editable;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public boolean getSelectionStatus() {
		return selected;
	}

	public void setSelectionStatus(boolean selected) {
		this.selected = selected;
	}

	public boolean isEditable() {
		return editable;
	}

	@Override
	public String toString() {
		// Position 2, name "Education", type 3 and shown give "2:Education(3, shown)".
		return position + ":" + name + "(" + type + (selected ? ", shown" : "") + ")";
	}
}

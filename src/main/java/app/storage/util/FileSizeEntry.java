/*
 * Holds one file with its size in kilobytes plus a weight and a selection flag, as collected into
 * category lists by FileTree.buildSizeLists.
 */
package app.storage.util;

import java.io.File;

public class FileSizeEntry {

	private double sizeKb;
	private double weight;
	private File file;
	private boolean selected;

	public FileSizeEntry(double sizeBytes, String absolutePath) {
		this.weight = 0;
		// Bytes are divided by 1024, so 3072 bytes gives 3.0.
		this.sizeKb = sizeBytes / 1024;
		this.file = new File(absolutePath);
		selected = false;
	}
	
	public FileSizeEntry(){
		selected = false;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public double getWeight() {
		return weight;
	}

	public double getSizeKb() {
		return sizeKb;
	}

	public File getFile() {
		return file;
	}

	/**
	 * Sets the same field as setWeight.
	 */
	public void setWeightValue(double weightValue) {
		this.weight = weightValue;
	}

	public void setSizeKb(double sizeKb) {
		this.sizeKb = sizeKb;
	}

	public void setFile(File file) {
		this.file = file;
	}


}

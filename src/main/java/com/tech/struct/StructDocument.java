package com.tech.struct;

import org.w3c.dom.Document;

/** A document received from the gateway, with its label (the element under Home). */
public class StructDocument {
	private final String mLabel;
	private final Document mDocument;

	public StructDocument(String label, Document document) {
		mLabel = label;
		mDocument = document;
	}

	public String getLabel() {
		return mLabel;
	}

	public Document getDocument() {
		return mDocument;
	}
}

/*
 * Immutable bundle of a file and its form headers; HttpUploader reads the package-private fields
 * to write the part's field name, filename and Content-Type, and then to stream the file.
 */
package com.solvotro.http;

import java.io.File;

/**
 * A file sent as one part of a multipart form.
 */
public final class FileFormPart {
	final String fileName;
	final File file;
	final String fieldName;
	final String contentType;

	public FileFormPart(String fileName, File file, String fieldName,
			String contentType) {
		this.fileName = fileName;
		this.file = file;
		this.fieldName = fieldName;
		this.contentType = contentType;
	}
}

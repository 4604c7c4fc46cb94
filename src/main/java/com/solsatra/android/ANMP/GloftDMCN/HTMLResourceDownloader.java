/*
 * Saves a web page into a local directory and makes its image-map images local. download empties
 * the directory and streams the page line by line into the output file. Each line passes through
 * localizeImages, which saves the referenced image with downloadFile and rewrites the line to
 * point at the saved copy. The failed flag starts true and is cleared only when download ends with
 * hasData set, and downloadFile sets hasData once it has written at least one image byte.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public final class HTMLResourceDownloader {
    private String sourceUrl;
    private String outputDir;
    private String fileName;

    private boolean failed = true;
    boolean hasData = false;
    public ArrayList resourceUrls;

    public HTMLResourceDownloader(String url, String dir, String file) {
	this.sourceUrl = url;
	this.outputDir = dir;
	this.fileName = file;

	this.resourceUrls = new ArrayList();
    }

    public final void download() {
	File targetDir = new File(this.outputDir);
	targetDir.mkdirs();

	BufferedReader reader = null;
	PrintWriter writer = null;

	try {
	    // clean directory first
	    if (targetDir.isDirectory()) {
		// Each entry already in the directory is deleted before writing, so files from an earlier
		// run do not remain.
		String[] children = targetDir.list();
		for (int i = 0; i < children.length; i++) {
		    File file = new File(targetDir, children[i]);
		    file.delete();
		}
	    }

	    // create output file
	    writer = new PrintWriter(new FileWriter(this.outputDir
		    + "/" + this.fileName));

	    // get HTTP response
	    URL url = new URL(this.sourceUrl);
	    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	    // A non-200 response leaves the output file created but empty.
	    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
		this.failed = true;
	    } else {
		// read
		reader = new BufferedReader(new InputStreamReader(connection
			.getInputStream()));
		String line = null;
		while ((line = reader.readLine()) != null) {
		    String localLine = localizeImages(line);
		    writer.println(localLine);
		}
	    }
	    if (reader != null)
		reader.close();
	    writer.close();
	    if (this.hasData)
		this.failed = false;

	} catch (Exception e) {
	    this.failed = true;
	    e.printStackTrace();
	} finally {
	    if (writer != null)
		writer.close();
	    try {
		if (reader != null)
		    reader.close();
	    } catch (IOException e) {
	    }
	}
    }

    private static String toLocal(String source) {
	// Keeps everything after the last slash, so a path ending in img/map.png gives map.png. A
	// string with no slash comes back whole, since lastIndexOf returns -1 and substring starts at
	// 0.
	return source.substring(source.lastIndexOf('/') + 1);
    }

    /**
     * Handles only the first "http" on a line. The URL runs up to the next quote, space or '>',
     * or to the end of the line.
     */
    private String localizeImages(String line) {
	if (!line.contains("<img") || !line.contains("usemap")) {
	    return line;
	}
	int startIndex = line.indexOf("http");
	if (startIndex == -1) {
	    return line;
	}
	int endIndex = startIndex;
	for (int i = startIndex; i < line.length() && "\"' >".indexOf(line.charAt(i)) < 0; i++) {
	    endIndex++;
	}

	// Example: if the line quotes a URL ending in /img/map.png, the scan stops at the closing
	// quote. The image is saved as map.png in the output directory, and every copy of that URL in
	// the line becomes map.png.
	String imageUrl = line.substring(startIndex, endIndex);
	downloadFile(imageUrl, this.outputDir + "/" + toLocal(imageUrl));
	line = line.replace(imageUrl, toLocal(imageUrl));
	return line;
    }

    private void downloadFile(String url, String file) {
	BufferedInputStream in = null;
	BufferedOutputStream out = null;
	try {

	    URL source_URL = new URL(url);
	    URLConnection connection = source_URL.openConnection();

	    in = new BufferedInputStream(connection
		    .getInputStream());

	    out = new BufferedOutputStream(
		    new FileOutputStream(file));
	    int i;

	    // Copies one byte at a time through the buffers, and hasData becomes true on the first
	    // byte written.
	    while ((i = in.read()) != -1) {
		out.write(i);
		this.hasData = true;
	    }
	    out.flush();
	    out.close();
	    in.close();

	} catch (IOException e) {
	    this.failed = true;
	    e.printStackTrace();
	} finally {
	    try {
		if (in != null)
		    in.close();
	    } catch (IOException e) {
	    }
	    try {
		if (out != null)
		    out.close();
	    } catch (IOException e) {
	    }
	}
    }

    public final boolean isFailed() {
	return this.failed;
    }
}

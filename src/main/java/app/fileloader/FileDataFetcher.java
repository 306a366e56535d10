/*
 * Wraps a File as a fixed resource through ConstantResource.
 */
package app.fileloader;

import app.resource.ConstantResource;

import java.io.File;

public class FileDataFetcher extends ConstantResource<File> {

    public FileDataFetcher(File data) {
        super(data);
    }
}

package com.zaltatro.common.relinker.parser;

import java.io.File;

public class LibraryArchive {
    public LibraryArchive(File a0) {
    }

    public void getDependencies() {
    }
}

package com.zaltatro.common.utils;

import java.io.File;

public class KGFile2 {
    public KGFile2(Object a0) {
    }

    public KGFile2(Object a0, String a1) {
    }

    public boolean exists() { return false;
    }

    public String getParent() { return null;
    }

    public File getParentFile() { return null;
    }

    public String getPath() { return null;
    }

    public long length() { return 0;
    }

    public File[] listFiles() { return null;
    }
}

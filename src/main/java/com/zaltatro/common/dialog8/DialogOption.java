package com.zaltatro.common.dialog8;

public class DialogOption {
    public int getIndex() { return 0;
    }

    public CharSequence getText() { return null;
    }

    public int getTextColor() { return 0;
    }

    public void setPosition(int p0) {
    }

    public boolean usePrimaryTextColor() { return false;
    }
}

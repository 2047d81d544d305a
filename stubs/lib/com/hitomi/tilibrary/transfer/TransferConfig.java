/*
 * Only setSourceImageList and setNowThumbnailIndex take effect in this stub; the other builder
 * settings and binImageViewS's views are ignored, while Transferee's builder keeps them in the
 * config.
 */
package com.hitomi.tilibrary.transfer;

import android.widget.ImageView;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;

import java.util.List;

/**
 * Stand-in for TransferConfig of Transferee (com.hitomi.tilibrary): which pictures Transferee shows and
 * which one was tapped. The stand-in keeps the source list and the index; the rest of the chain is accepted.
 */
public class TransferConfig {
    private List<String> sourceImageList;
    private int nowThumbnailIndex;

    public static Builder build() {
        return new Builder();
    }

    List<String> getSourceImageList() {
        return sourceImageList;
    }

    int getNowThumbnailIndex() {
        return nowThumbnailIndex;
    }

    public void setNowThumbnailIndex(int nowThumbnailIndex) {
        this.nowThumbnailIndex = nowThumbnailIndex;
    }

    public static class Builder {
        private List<String> sourceImageList;

        public Builder setThumbnailImageList(List<String> thumbnailImageList) {
            return this;
        }

        public Builder setSourceImageList(List<String> sourceImageList) {
            this.sourceImageList = sourceImageList;
            return this;
        }

        public Builder setProgressIndicator(ProgressBarIndicator progressIndicator) {
            return this;
        }

        public Builder setIndexIndicator(NumberIndexIndicator indexIndicator) {
            return this;
        }

        public Builder setJustLoadHitImage(boolean justLoadHitImage) {
            return this;
        }

        public TransferConfig binImageViewS(List<ImageView> imageViews) {
            TransferConfig config = new TransferConfig();
            config.sourceImageList = sourceImageList;
            return config;
        }
    }
}

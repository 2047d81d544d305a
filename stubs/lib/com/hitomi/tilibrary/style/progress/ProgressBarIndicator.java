package com.hitomi.tilibrary.style.progress;

/**
 * Stand-in for ProgressBarIndicator of Transferee (com.hitomi.tilibrary): named in TransferConfig; the
 * stand-in shows no progress while the picture loads.
 */
public class ProgressBarIndicator {
}

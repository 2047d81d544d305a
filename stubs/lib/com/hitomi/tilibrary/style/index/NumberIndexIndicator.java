package com.hitomi.tilibrary.style.index;

/**
 * Stand-in for NumberIndexIndicator of Transferee (com.hitomi.tilibrary): named in TransferConfig; the
 * stand-in shows one picture, so no index.
 */
public class NumberIndexIndicator {
}

// Stand-in for InMobi SDK: Td.
package com.inmobi.media;

public class Td {
}

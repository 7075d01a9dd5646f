// Stand-in for an index-table library class; the code uses only its name as a log tag.
package com.index.table;

public class IndexTable {
}

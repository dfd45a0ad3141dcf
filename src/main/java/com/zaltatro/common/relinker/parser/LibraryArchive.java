/*
 * getDependencies maps the whole file read-only and reads the ELF header's class and byte order.
 * It walks the program headers to find the dynamic segment and the loadable segments, then walks
 * the dynamic entries to collect the DT_NEEDED string offsets and the string table's address. That
 * address is turned into a file offset through the PT_LOAD segment that contains it, and each name
 * is read as a NUL-terminated byte string. A file without a dynamic segment gives an empty list,
 * and a string table that cannot be placed throws IOException.
 */
package com.zaltatro.common.relinker.parser;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/** A native library's ELF file: reads the names of the libraries it needs (its DT_NEEDED entries). */
public class LibraryArchive {
    private static final int PT_LOAD = 1, PT_DYNAMIC = 2, DT_NEEDED = 1, DT_STRTAB = 5;
    private final File file;

    public LibraryArchive(File file) {
        this.file = file;
    }

    public List<String> getDependencies() throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r"); FileChannel channel = raf.getChannel()) {
            ByteBuffer buf = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            // Checked before the byte order is set, so the buffer's default big-endian read
            // compares the four magic bytes in file order.
            if (buf.getInt(0) != 0x7f454c46) {
                throw new IOException("not an ELF file: " + file);
            }
            // An EI_CLASS byte of 2 means 64-bit; any other value is read as 32-bit.
            boolean is64 = buf.get(4) == 2;
            // An EI_DATA byte of 1 means little-endian, and every later multi-byte read uses the
            // order chosen here.
            buf.order(buf.get(5) == 1 ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
            // The position of e_phoff depends on the class: 0x20 in 64-bit and 0x1c in 32-bit. The
            // mask reads the 32-bit value as unsigned.
            long phoff = is64 ? buf.getLong(0x20) : buf.getInt(0x1c) & 0xffffffffL;
            // Masking reads the 16-bit entry size and count as unsigned.
            int phentsize = buf.getShort(is64 ? 0x36 : 0x2a) & 0xffff;
            int phnum = buf.getShort(is64 ? 0x38 : 0x2c) & 0xffff;
            long dynamic = -1;
            List<long[]> loads = new ArrayList<>();
            for (int i = 0; i < phnum; i++) {
                // Each header lies phentsize bytes after the one before it. For example, phoff 64
                // and phentsize 56 put the third header at 64 + 2*56 = 176.
                int ph = (int) (phoff + (long) i * phentsize);
                int type = buf.getInt(ph);
                // In 64-bit, p_flags comes right after p_type, so p_offset is at 8 instead of 4
                // and the later fields move as well.
                long offset = is64 ? buf.getLong(ph + 8) : buf.getInt(ph + 4) & 0xffffffffL;
                long vaddr = is64 ? buf.getLong(ph + 16) : buf.getInt(ph + 8) & 0xffffffffL;
                long filesz = is64 ? buf.getLong(ph + 32) : buf.getInt(ph + 16) & 0xffffffffL;
                if (type == PT_DYNAMIC) {
                    dynamic = offset;
                } else if (type == PT_LOAD) {
                    // Stored as {vaddr, file offset, file size} for translating addresses later.
                    loads.add(new long[]{vaddr, offset, filesz});
                }
            }
            List<String> dependencies = new ArrayList<>();
            if (dynamic < 0) {
                // Without a PT_DYNAMIC segment the file names no libraries, so the list stays
                // empty.
                return dependencies;
            }
            List<Long> needed = new ArrayList<>();
            long strtab = 0;
            int entrySize = is64 ? 16 : 8;
            // Entries are 16 bytes in 64-bit and 8 in 32-bit. The loop ends at the entry whose tag
            // is 0 (DT_NULL).
            for (int pos = (int) dynamic; ; pos += entrySize) {
                // In 32-bit the tag is read signed; only the tags 0, 1 and 5 are compared.
                long tag = is64 ? buf.getLong(pos) : buf.getInt(pos);
                long value = is64 ? buf.getLong(pos + 8) : buf.getInt(pos + 4) & 0xffffffffL;
                if (tag == 0) {
                    break;
                } else if (tag == DT_NEEDED) {
                    needed.add(value);
                } else if (tag == DT_STRTAB) {
                    // DT_STRTAB holds a virtual address, not a file offset, which is why it is
                    // translated below.
                    strtab = value;
                }
            }
            long strtabOffset = -1;
            for (long[] load : loads) {
                // Finds the PT_LOAD segment whose address range holds the table. For example,
                // vaddr 0x1000, offset 0x800 and strtab 0x1200 give a file offset of 0x800 + 0x200
                // = 0xa00.
                if (strtab >= load[0] && strtab < load[0] + load[2]) {
                    strtabOffset = load[1] + strtab - load[0];
                }
            }
            if (strtabOffset < 0) {
                throw new IOException("no string table in " + file);
            }
            for (long name : needed) {
                StringBuilder builder = new StringBuilder();
                // Each DT_NEEDED value is an offset into the string table, and one char is
                // appended per byte until the NUL terminator.
                for (int pos = (int) (strtabOffset + name); buf.get(pos) != 0; pos++) {
                    builder.append((char) buf.get(pos));
                }
                dependencies.add(builder.toString());
            }
            return dependencies;
        }
    }
}

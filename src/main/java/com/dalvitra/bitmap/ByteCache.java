/*
 * Caches whole-file contents in memory by path. getBytes creates at most one FileEntry per path
 * under the cache lock, then reads through that entry. The entry's load fills its byte array on
 * the first successful call and returns the same array afterwards. Because reading happens under
 * the entry's lock only, different files can load in parallel, while two callers asking for one
 * path wait for a single read.
 */
package com.dalvitra.bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

public class ByteCache
{

        public class FileEntry
        {
                public byte[] data;
                public String path;

                public FileEntry(String path)
                {
                        this.path = path;
                }

                /**
                 * A failed read leaves data null, so the next call tries the file again instead of
                 * caching the failure.
                 */
                public synchronized byte[] load()
                {
                        if (this.data != null)
                                return this.data;

                        FileInputStream fr = null;
                        long totalRead = 0;
                        try
                        {
                                File f = new File(this.path);
                                fr = new FileInputStream(f);
                                
                                // The buffer is sized from the file length taken before reading;
                                // if the stream ends early, the loop stops and the partly filled
                                // array is kept.
                                int total = (int)f.length();
                                this.data = new byte[total];
                                while(totalRead < total)
                                {
                                        int read = fr.read(this.data, (int)totalRead, (int)(total - totalRead));
                                        if (read == -1)
                                                break;
                                        totalRead += read;
                                }
                        }
                        catch(Exception e)
                        {
                                this.data = null;
                        }
                        finally
                        {
                                if (fr != null)
                                {
                                        try { fr.close(); } catch(IOException e) {}
                                }
                        }

                        return this.data;
                }
        }

        public HashMap<String, FileEntry> entries;

        public ByteCache()
        {
                this.entries = new HashMap<String, FileEntry>();
        }

        /**
         * Drops all entries; byte arrays already handed out stay with their callers, and later
         * requests read the files again.
         */
        public synchronized void clear() { this.entries.clear();}

        public byte[] getBytes(String path)
        {
                FileEntry entry = null;
                synchronized(this)
                {
                        entry = this.entries.get(path);
                        if (entry == null)
                        {
                                entry = new FileEntry(path);
                                this.entries.put(path, entry);
                        }
                }

                // the file is read outside the cache lock, under the entry's own lock
                return entry.load();
        }
}

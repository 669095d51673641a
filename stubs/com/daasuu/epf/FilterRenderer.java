package com.daasuu.epf;

import com.daasuu.epf.filter.GlFilter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Stand-in GL renderer (not rebuilt): writes the source's frames unchanged. */
public class FilterRenderer {
    public static File render(String source, File destination, GlFilter filter) throws IOException {
        Files.copy(new File(source).toPath(), destination.toPath());
        return destination;
    }
}

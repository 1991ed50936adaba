/*
 * Round-trip tests for ExcelUtil. Rows go out to a file or an HTTP response and are read back
 * through the file and upload readers, which shows that export and import agree on headers and
 * types. A temporary directory isolates each test's files.
 */
package cn.obvario.store.common.util;

import com.alibaba.excel.annotation.ExcelProperty;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExcelUtilTest {

    @Getter
    @Setter
    public static class Row {
        @ExcelProperty("姓名")
        private String name;
        @ExcelProperty("年龄")
        private Integer age;

        /**
         * Public no-arg constructor lets the Excel reader create a row before it fills the fields.
         */
        public Row() {
        }

        Row(String name, Integer age) {
            this.name = name;
            this.age = age;
        }
    }

    /**
     * Two fixed rows, so the tests can check both the count and the values at each position.
     */
    private final List<Row> rows = Arrays.asList(new Row("张三", 30), new Row("李四", 41));

    @TempDir
    Path dir;

    @Test
    void exportsAllColumnsToAFileAndReadsThemBack() {
        String base = dir.resolve("all").toString();
        // The base name has no extension, and the export adds .xlsx, which is why the read path
        // appends it. A null column set means every column is written.
        ExcelUtil.exportByFileName(base, null, rows, Row.class);

        List<Row> read = ExcelUtil.readByFileName(base + ".xlsx", Row.class);
        assertEquals(2, read.size());
        assertEquals("李四", read.get(1).getName());
        assertEquals(41, read.get(1).getAge());
    }

    @Test
    void exportsOnlyTheChosenColumns() {
        String base = dir.resolve("names").toString();
        // Only the field name "name" is exported, so the 年龄 column is missing and reads back as
        // null.
        ExcelUtil.exportByFileName(base, Collections.singleton("name"), rows, Row.class);

        List<Row> read = ExcelUtil.readByFileName(base + ".xlsx", Row.class);
        assertEquals("张三", read.get(0).getName());
        assertNull(read.get(0).getAge());
    }

    @Test
    void exportsToAnHttpResponseAsAnAttachment() {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // The response gets the Excel content type and an attachment header, and its body holds
        // the workbook bytes.
        ExcelUtil.exportByResponse(response, null, "report", rows, Row.class);

        assertTrue(response.getContentType().startsWith("application/vnd.ms-excel"));
        assertEquals("attachment;filename=report.xlsx", response.getHeader("Content-disposition"));
        // The response bytes are fed back as an uploaded file, which proves that readByImport can
        // read what exportByResponse writes.
        MockMultipartFile upload = new MockMultipartFile("file", "report.xlsx", null, response.getContentAsByteArray());
        List<Row> read = ExcelUtil.readByImport(upload, Row.class);
        assertEquals(2, read.size());
        assertEquals(30, read.get(0).getAge());
    }

    @Test
    void readingAMissingFileGivesNull() {
        // A missing file gives null rather than an exception or an empty list.
        assertNull(ExcelUtil.readByFileName(new File(dir.toFile(), "missing.xlsx").getPath(), Row.class));
    }
}

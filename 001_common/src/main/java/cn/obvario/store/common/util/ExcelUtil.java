/*
 * Reads and writes xlsx workbooks through EasyExcel, mapping each row to an object of a given
 * class. Both export methods append the .xlsx extension and hand an output stream to write, which
 * can limit columns to a set of field names and puts all rows on one sheet named sheet. Both
 * import methods open a stream and pass it to read with no listener, so each row is gathered into
 * a list. The import methods return null instead of throwing on the errors they catch.
 */
package cn.obvario.store.common.util;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.excel.read.listener.ReadListener;
import com.alibaba.excel.support.ExcelTypeEnum;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.excel.write.style.column.LongestMatchColumnWidthStyleStrategy;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

import lombok.NonNull;

import org.springframework.util.CollectionUtils;
import org.springframework.web.multipart.MultipartFile;

/**excel根据表头操作
 */
public class ExcelUtil {

    /**
     * 写Excel
     */
    public static <T> void exportByFileName(@NonNull String fileName, Set<String> attrName, List<T> data, Class<T> clazz) {
        String sheetName = "sheet";
        // e.g. report becomes report.xlsx, which is resolved against the process working directory
        // when no directory is given.
        fileName = fileName + ExcelTypeEnum.XLSX.getValue();

        // Any failure, including a write error, is printed and thrown on to the caller; a partial
        // file may remain.
        try (FileOutputStream fos = new FileOutputStream(fileName)) {
            write(fos, attrName, sheetName, data, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            // Only the message text is passed on; the original exception is not attached as the
            // cause.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 写Excel
     */
    public static <T> void exportByResponse(HttpServletResponse response, Set<String> attrName, @NonNull String fileName, List<T> data, Class<T> clazz) {
        String sheetName = "sheet";
        // Headers are set before the output stream is taken and written, since they cannot change
        // once the response is committed.
        response.setContentType("application/vnd.ms-excel;charset=utf-8");
        response.setCharacterEncoding("utf-8");
        // The file name goes into the header as given, with .xlsx appended.
        response.addHeader("Content-disposition", "attachment;filename=" + fileName + ExcelTypeEnum.XLSX.getValue());
        try (OutputStream os = response.getOutputStream()) {
            write(os, attrName, sheetName, data, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读excel
     *
     * @param fileName
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> List<T> readByFileName(String fileName, Class<T> clazz) {
        try (FileInputStream fis = new FileInputStream(fileName)) {
            return read(fis, clazz, null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * 读excel
     *
     * @param multipartFile
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> List<T> readByImport(MultipartFile multipartFile, Class<T> clazz) {
        try (InputStream inputStream = multipartFile.getInputStream()) {
            return read(inputStream, clazz, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 写
     *
     * @param os
     * @param attrName  属性 attrName为空时输出所有列
     * @param sheetName
     * @param data
     * @param clazz
     * @param <T>
     */
    private static <T> void write(OutputStream os, Set<String> attrName, String sheetName,
                                  List<T> data, Class<T> clazz) {
        ExcelWriterBuilder write = EasyExcel.write(os, clazz);
        // A null or empty set skips the filter, so every column of clazz is written.
        if (!CollectionUtils.isEmpty(attrName)) {
            write.includeColumnFieldNames(attrName);
        }
        // Column widths follow the longest cell in each column, and doWrite writes all rows of
        // data to the sheet in one call.
        write.registerWriteHandler(new LongestMatchColumnWidthStyleStrategy())
                .sheet(sheetName)
                .doWrite(data);
    }

    /**
     * 读
     *
     * @param in
     * @param clazz
     * @param readListener
     * @param <T>
     * @return
     */
    private static <T> List<T> read(InputStream in, Class<T> clazz, ReadListener<T> readListener) {
        List<T> list = new ArrayList<>();
        // With a supplied listener the rows go to that listener and the returned list stays empty;
        // the callers in this class always pass null.
        Optional<ReadListener> optional = Optional.ofNullable(readListener);
        // The default listener appends each parsed row in sheet order.
        EasyExcel.read(in, clazz, optional.orElse(new AnalysisEventListener<T>() {
            @Override
            public void invoke(T data, AnalysisContext context) {
                list.add(data);
            }

            @Override
            public void doAfterAllAnalysed(AnalysisContext context) {
                // 无需收尾处理
            }
        })).sheet().doRead();
        // doRead parses the whole sheet before returning, so the list is complete here.
        return list;
    }

}

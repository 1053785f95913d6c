package edu.dorreria.cs.compile.platform.myclassloader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 负责动态加载其他营员提交的解释器jar文件以及class文件。装载class文件目前仅支持在当前类路径中的。
 */
public class MyClassLoader extends ClassLoader{

	/**
	 * Keyed by the exact name given to loadClass, so a repeat request never defines the same bytes
	 * twice in this loader.
	 */
	private HashMap<String, Class> classMap = new HashMap<String, Class>();
	private String[] jarFiles = null;
	
	/**标识是否在标准输出上显示调试信息 */
	private boolean debug = false;
	
	/**在需要时调用以将对应的信息显示在标准输出上*/
	private void printDebug(String info){
		if(debug)System.out.println(info);
	}

	private InputStream resolveClassName(String className) {
	
		// Without a jar list (the default constructor, before any jar:entry load) this finds
		// nothing.
		if (jarFiles == null)
			return null;
	
		String fileName = className.replace('.', '/');
		printDebug("FileName: "+fileName);
	
		// Jars are searched in list order and the first holding the entry wins; its bytes are read
		// before the JarFile is closed.
		for (int i = 0; i < jarFiles.length; i++) {
			try (JarFile jarFile = new JarFile(jarFiles[i])) {
				JarEntry entry = jarFile.getJarEntry(fileName + ".class");
				if (entry != null)
					return new ByteArrayInputStream(jarFile.getInputStream(entry).readAllBytes());
			} catch (IOException e) {
			}
	
		}
	
		return null;
	
	}
	
	/**
	 * 查找class文件，目前只能在classpath中查找。
	 * @param className 类名前缀类似于a.b.c:d.e.f，表示从路径为a.b.c包含的名为d.e.f的jar（可以是多层次）或者直接是名为a.b.c的jar去查找名为d.e.f的类
	 * @return 查找结果
	 * @throws ClassNotFoundException 无法定位制定的class
	 */
	
	private InputStream getClassEntry(String className)
			throws ClassNotFoundException {
	
		int index = className.indexOf(":");
		String fileName = null;
	
		try {
			// A colon after position 0 splits jar and entry: "lib/a.jar:d/e/F" reads "d/e/F.class"
			// from lib/a.jar.
			if (index > 0) {
				printDebug("Load from jar");
				String jarName = className.substring(0, index);
				fileName = className.substring(index + 1);
				// The jar is searched for the classes the loaded one uses, too.
				if (jarFiles == null)
					jarFiles = new String[] {jarName};
				// The bytes are read before the JarFile is closed.
				try (JarFile jarFile = new JarFile(jarName)) {
					JarEntry entry = jarFile.getJarEntry(fileName + ".class");
					if (entry == null)
						throw new ClassNotFoundException(fileName);
					return new ByteArrayInputStream(jarFile.getInputStream(entry).readAllBytes());
				}
			} else {
				printDebug("Load from jar");
				fileName = className;
				// A plain name is read as a ".class" file relative to the working directory.
				return new FileInputStream(fileName + ".class");
			}
		} catch (FileNotFoundException e) {
			// fall back to searching the configured jar files
		} catch (IOException e) {
			throw new ClassNotFoundException(fileName);
		}
	
		printDebug("load from class:jar:class");
		// The full name, including any jar prefix, is looked up in the configured jars.
		InputStream is = resolveClassName(className);
	
		if (is != null)
			return is;
	
		throw new ClassNotFoundException(fileName);
	
	}

	/**
	 * 读取class文件。
	 * @param className 类名
	 * @return 文件数据
	 * @throws IOException 读取时出错
	 * @throws ClassNotFoundException 找不到制定的class文件
	 */
	private byte[] getClassData(String className) throws IOException,
			ClassNotFoundException {
	
		InputStream is;
		byte[] classData;
	
		try {
			is = getClassEntry(className);
			classData = is.readAllBytes();
			is.close();
		} catch (IOException e) {
			throw e;
		}
	
		catch (ClassNotFoundException e) {
			throw e;
		}
	
		return classData;
	}

	/**
	 * 完成装载类的任务。
	 * @param name 类全名
	 * @return 得到的对应类
	 * @throws ClassNotFoundException 无法定位指定的类
	 */
	@Override
	public Class loadClass(String name) throws ClassNotFoundException {
	
		printDebug(name);
		Class result = null;
	
		result = classMap.get(name);
	
		if (result != null) {
			printDebug("Class " + name + " loaded.");
			return result;
		}
	
		try {
			// Class-path classes come first, so types shared with loaded code resolve to one Class
			// on both sides.
			result = super.findSystemClass(name);
			classMap.put(name, result);
			printDebug("Class " + name + " loaded.");
			return result;
		} catch (ClassNotFoundException e) { // Not System Class
			printDebug("Not System Class");
		}
	
		byte[] classData;
	
		try {
			classData = getClassData(name);
			// A null name lets defineClass take the name from the bytes, so the "jar:class" form
			// is accepted.
			result = defineClass(null, classData, 0, classData.length);
			classMap.put(name, result);
			printDebug("Class " + name + " loaded.");
			return result;
		} catch (ClassNotFoundException e) {
			throw e;
		} catch (IOException e) {
			throw new ClassNotFoundException(name);
		}
	}

	/** 默认构造函数 */
	public MyClassLoader() {
		jarFiles = null;
	}

	/**
	 * 构造函数
	 * @param jarFileList 需要动态连接的jar文件全路径，多个用冒号(:)隔开，在之后的class查找中，将在这些jar中进行搜索。
	 */
	public MyClassLoader(String jarFileList) {
		jarFiles = jarFileList.split(":");
		for(int i=0; i<jarFiles.length; i++){
			printDebug("Jarfile: " + jarFiles[i]);
		}
	}

}

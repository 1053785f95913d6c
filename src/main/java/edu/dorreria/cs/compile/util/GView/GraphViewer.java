/*
 * Turns graph objects into Graphviz dot text, writes it to a .dot file, runs the dot program to
 * render a JPEG and can open that image. A subclass supplies genGraphInfo, which converts each
 * graph into a GraphInfo at construction; genImageFiles then takes each one through
 * genDotFileOfGraph and genImageFileOfGraph, and genImageFilesAndShow adds showPicture. The dot
 * and image folders are static, so setPaths affects every viewer, and file names are built by
 * plain concatenation onto them. Each GraphInfo needs a name, which becomes the base of its .dot
 * and .jpg files.
 */
package edu.dorreria.cs.compile.util.GView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public abstract class GraphViewer<Tg,Tn> {
	
	protected boolean DEBUG=true;
	
	/**
	 * Keyed by the graph so one passed twice is converted once; the two lists keep construction
	 * order for output.
	 */
	protected HashMap<Tg, GraphInfo<Tg,Tn>> graph2GraphInfoMap=new HashMap<Tg, GraphInfo<Tg,Tn>>();
	protected List<Tg> graphList=new LinkedList<Tg>();
	protected List<GraphInfo<Tg,Tn>> graphInfoList=new LinkedList<GraphInfo<Tg,Tn>>();
	
	/**
	 * Fixed once at class load from the os.name prefix; it picks the default folders, the dot
	 * binary name and the viewer command.
	 */
	final static private boolean WINDOWS=System.getProperty("os.name").startsWith("Windows");
	final static private String defaultDBPath=WINDOWS?"C:/Program Files/Graphviz/bin/":"/usr/bin/";
	/**
	 * The default image folder is created only inside setPaths, so calling setPaths (null
	 * arguments suffice) before generating ensures the folder exists for the FileWriter.
	 */
	final static private String defaultIFPath=WINDOWS?"C:/image/":System.getProperty("java.io.tmpdir")+"/image/";

	
	/**
	 * The location of dot.exe,the default location is "C:/program files/Graphviz/bin/" (of dot
	 * elsewhere: "/usr/bin/")
	 */
	private static String dotBinPath=defaultDBPath;
	
	/**
	 * The location of image files,the default location is C:/image (elsewhere image/ in the
	 * temporary directory)
	 */
	private static String imageFilePath=defaultIFPath;
	
	public void setDebug(boolean DEBUG){
		this.DEBUG=DEBUG;
	}
	
	public boolean getDebug(){
		return DEBUG;
	}
	
	public GraphViewer(Tg graph){
		construct(graph);
	}
	
	/**
	 * Null graphs and repeats of an already-seen graph are skipped by construct.
	 */
	public GraphViewer(List<Tg> graphList){
		for(int i=0;i<graphList.size();i++){
			construct(graphList.get(i));
		}
	}
	
	/**
	 * Runs from the constructor, so the subclass's genGraphInfo executes before the subclass's own
	 * fields are initialised.
	 */
	private void construct(Tg graph){
		if(graph==null){
			return;
		}
		
		GraphInfo<Tg,Tn> graphInfo;
		
		if((graphInfo=graph2GraphInfoMap.get(graph))!=null){
			return;
		}
		
		graphInfo=genGraphInfo(graph);
		graphList.add(graph);
		graphInfoList.add(graphInfo);
		graph2GraphInfoMap.put(graph, graphInfo);
	}
	
	/**
	 * set the location of dot.exe and generated image files
	 * @param dotBinPath(if null is entered, the default location of dot.exe is used: C:/Program Files/Graphviz/Bin/, or of dot: /usr/bin/)
	 * @param imageFilePath(if null is entered, the default location of image_files is used: C:/image, or image/ in the temporary directory)
	 */
	public static void setPaths(String dotBinPath,String imageFilePath){
		// A missing folder falls back to the default instead of failing; only isDirectory is
		// checked, not the dot binary itself.
		if(dotBinPath!=null){	
			if(!(new File(dotBinPath).isDirectory())){
				System.out.println("Warning : unexisting dot bin path :"+dotBinPath);
				System.out.println("Warning : the default dot bin path will be used :"+defaultDBPath);
				GraphViewer.dotBinPath=defaultDBPath;
			}else {
				// The command appends "dot.exe" (or "dot") by plain concatenation, so a trailing separator is
				// ensured: "D:/gv/bin" becomes "D:/gv/bin/".
				switch(dotBinPath.charAt(dotBinPath.length()-1)){
				case '\\':
				case '/':
					GraphViewer.dotBinPath=dotBinPath;
					break;
				
				default:
					GraphViewer.dotBinPath=dotBinPath+'/';
				}
			}
		}else {
			GraphViewer.dotBinPath=defaultDBPath;
		}
		
		if(imageFilePath!=null){
			File f=new File(imageFilePath);
			if(!f.isDirectory()){
				// mkdir creates only the last folder, so a path like out/img/run whose parent
				// out/img is missing fails and the default is used.
				if(!f.mkdir()){
					System.out.println("Warning : illegal image file path :"+imageFilePath);
					System.out.println("Warning : the default image file path will be (created if unexisted ) used :"+defaultIFPath);
					GraphViewer.imageFilePath=defaultIFPath;	
				}else {
					System.out.println("Warning : unexisting image file path is created and used :"+imageFilePath);
					switch(imageFilePath.charAt(imageFilePath.length()-1)){
					case '\\':
					case '/':
						GraphViewer.imageFilePath=imageFilePath;
						break;
					default:
						GraphViewer.imageFilePath=imageFilePath+'/';
					}
				}
			}else {
				switch(imageFilePath.charAt(imageFilePath.length()-1)){
				case '\\':
				case '/':
					GraphViewer.imageFilePath=imageFilePath;
					break;
				default:
					GraphViewer.imageFilePath=imageFilePath+'/';
				}
			}
			
		}else {
			GraphViewer.imageFilePath=defaultIFPath;
		}
		
		// This step is what makes the default folder exist; its mkdir result is ignored, so a
		// failure shows up later as a FileWriter error.
		File d=new File(GraphViewer.imageFilePath);
		if(!d.isDirectory()){
			d.mkdir();
		}
	}
	
	
	/**
	 * 
	 * @return the location of dot.exe
	 */
	public static String getDotBinPath(){
		return dotBinPath;
	}
	
	/**
	 * 
	 * @return the location of image files
	 */
	public static String getImageFilePath(){
		return imageFilePath;
	}
	
	/**
	 * The first exception, such as a graph with no name, is printed and ends the loop, so later
	 * graphs get no files; a failing dot run is caught inside genImageFileOfGraph and does not end
	 * it.
	 */
	public void genImageFiles(){
		GraphInfo<Tg, Tn> graphInfo;
		for(int i=0;i<graphInfoList.size();i++){
			graphInfo=graphInfoList.get(i);
			 try {
				genDotFileOfGraph(graphInfo);
				genImageFileOfGraph(graphInfo);
			} catch (Exception e) {
				System.out.println(e);
				return ;
			 }
		}
	}
	
	/**
	 * Each graph is shown on its own: a missing image prints an error and the loop goes on.
	 */
	public void genImageFilesAndShow(){
		genImageFiles();
		GraphInfo<Tg, Tn> graphInfo;
		for(int i=0;i<graphInfoList.size();i++){
			graphInfo=graphInfoList.get(i);
			 try {
				showPicture(graphInfo);
			} catch (Exception e) {
				System.out.println(e);
			 }
		}
	}
	
	
	/**
	 * For a directed graph with nodes a and b joined by an edge labelled x this gives digraph g{,
	 * then 0[label="a"]; 1[label="b"]; 0->1[label="x"]; on separate lines, then a closing brace;
	 * default graph, node and edge attribute lines come first only when set.
	 */
	protected StringBuffer genDotTextOfGraph(GraphInfo<Tg, Tn> graphInfo){
		StringBuffer dotText=new StringBuffer();
		List<String> attrs;
		attrs=graphInfo.getAttrListOfGraph();
		List<String> allNodesAttrList=graphInfo.getAttrListOfAllNodes();
		List<String> allEdgesAttrList=graphInfo.getAttrListOfAllEdges();
		List<Tn> nodes=graphInfo.getNodes();
		if(graphInfo.isDirected()){
			dotText.append("digraph g{\n");
		}else {
			dotText.append("graph g{\n");
		}
		
		if(attrs!=null){
			dotText.append("graph"+"["+genDotTextOfAttrs(attrs)+"];\n");
		}
		if(allNodesAttrList!=null){
			dotText.append("node"+"["+genDotTextOfAttrs(allNodesAttrList)+"];\n");
		}
		
		if(allEdgesAttrList!=null){
			dotText.append("edge"+"["+genDotTextOfAttrs(allEdgesAttrList)+"];\n");
		}
		
		Tn node;
		// Nodes go before edges and in list order, matching the numeric ids the edge lines use.
		for(int i=0;i<nodes.size();i++){
			node=nodes.get(i);
			dotText.append(genDotTextOfNode(graphInfo, node)+"\n");
		}

		GraphInfo<Tg, Tn>.Edge edge;
		for(int i=0;i<graphInfo.getEdges().size();i++){
			edge=graphInfo.getEdges().get(i);
			dotText.append(genDotTextOfEdge(graphInfo, edge.getNode1(), edge.getNode2())+"\n");
		}
		
		dotText.append("}");
		return dotText;
	}
	
	protected StringBuffer genDotTextOfNode(GraphInfo<Tg, Tn> graphInfo,Tn node){
		StringBuffer dotText=new StringBuffer();
		Integer id=graphInfo.getIdOfNode(node);
		String nodeLabel=graphInfo.getLabelOfNode(node);
		List<String> attrs=graphInfo.getAttrListOfNode(node);
		
		// A node known only as an edge's end has no label and shows its id, as dot does.
		dotText.append(id+"[label=\""+purgeSpecialChar(nodeLabel == null ? id.toString() : nodeLabel)+"\"");
		
		if(attrs!=null){
			dotText.append(","+genDotTextOfAttrs(attrs));
		}
		
		dotText.append("];");
		return dotText;
		
	}
	
	/**
	 * Brackets are written even with neither label nor attributes, giving 0->1[]; the comma
	 * appears only when both are present.
	 */
	protected StringBuffer genDotTextOfEdge(GraphInfo<Tg, Tn> graphInfo,Tn node1,Tn node2){
		StringBuffer dotText=new StringBuffer();
		boolean directed=graphInfo.isDirected();
		Integer id1=graphInfo.getIdOfNode(node1);
		Integer id2=graphInfo.getIdOfNode(node2);
		String edgeLabel=graphInfo.getLabelOfEdge(node1, node2);
		List<String> attrs=graphInfo.getAttrListOfEdge(node1, node2);
		
		dotText.append(id1);
		if(directed){
			dotText.append("->");
		}else {
			dotText.append("--");
		}
		dotText.append(id2+"[");
		if(edgeLabel!=null){
			dotText.append("label=\""+purgeSpecialChar(edgeLabel)+"\"");
		}
		if(attrs!=null){
			if(edgeLabel!=null)
				dotText.append(",");
			dotText.append(genDotTextOfAttrs(attrs));
		}
		
		dotText.append("];");
		return dotText;
	}
	
	/**
	 * Joins the strings with commas as given, without escaping: color=red and shape=box become
	 * color=red,shape=box, and an empty list gives empty text.
	 */
	protected StringBuffer genDotTextOfAttrs(List<String> attrs){
		StringBuffer attrsDotText=new StringBuffer();
		if(attrs.size()>0){
			attrsDotText.append(attrs.get(0));
		}
		for(int i=1;i<attrs.size();i++){
			attrsDotText.append(","+attrs.get(i));
		}
		return attrsDotText;
	}
	
	/**
	 * Any existing file of that name is deleted before writing, and try-with-resources closes the
	 * writer even when writing fails.
	 */
	protected void genDotFileOfGraph(GraphInfo<Tg, Tn> graphInfo) throws Exception{
		String graphName=graphInfo.getNameOfGraph();
		if(graphName == null ){
			throw new Exception("Error : the graph has no name,cannot generate dot file");
		}
		
		StringBuffer dotText;
		dotText=genDotTextOfGraph(graphInfo);
		
		File file=new File(imageFilePath,graphName+".dot");
		if(file.exists()){
			file.delete();
		}
		
		try (FileWriter fwr=new FileWriter(file)) {
			fwr.append(dotText.toString());
		}
	}
	
	protected void genImageFileOfGraph(GraphInfo<Tg, Tn> graphInfo) throws Exception{

		String graphName=graphInfo.getNameOfGraph();
		if(graphName==null){
			throw new Exception("Error : the graph has no name");
		}
		
		File file=new File(imageFilePath,graphName+".dot");
		
		if(!file.exists()){
			throw new Exception("Error : the dot file do not exist,cannot generate image file");
		}
		
		// dot runs with the image folder as working directory; passing an array avoids a shell, so
		// spaces such as in Program Files stay inside one argument.
		File path=new File(imageFilePath);
		// With the defaults and name g on Windows: C:/Program Files/Graphviz/bin/dot.exe -Tjpg
		// C:/image/g.dot -o C:/image/g.jpg; elsewhere /usr/bin/dot.
		String[] command = {dotBinPath+(WINDOWS?"dot.exe":"dot"), "-Tjpg",
				imageFilePath+graphName+".dot", "-o", imageFilePath+graphName+".jpg"};  // desc -> pic
		System.out.println(String.join(" ", command));
		Process process = null;
		try {
			debugPrint("Begin to generate image file :"+imageFilePath+graphName+".jpg");
			process = Runtime.getRuntime().exec(command, null, path);
			// Standard error is read to its end before waitFor so the process cannot stall on a
			// full pipe; each line goes to debugPrint.
			InputStream inputStream= process.getErrorStream();
			InputStreamReader ir = new InputStreamReader(inputStream);
			BufferedReader br = new BufferedReader(ir);
			String line = null;

			while ((line = br.readLine()) != null) {
				 debugPrint(line);
			}

			int exitValue;
			exitValue=process.waitFor();
			// Only exit code 0 counts as success; any other code is reported but the run still
			// counts as finished.
			switch(exitValue){
			case 0:
				debugPrint("Success to generate image file :"+imageFilePath+graphName+".jpg");
				break;
			default:
				debugPrint("Errors or warning may exist in dot file :"+imageFilePath+graphName+".jpg");
			}

			// The .dot file is removed after every run that got this far, success or not, so
			// showing needs only the .jpg.
			file.delete();

		} catch (Exception e) {
			System.out.println(e);
			System.out.println("Error : dot.exe can not be found in dot bin path :"+dotBinPath);
		}
	}
	
	protected void showPicture(GraphInfo<Tg, Tn> graphInfo) throws Exception{
		
		String graphName=graphInfo.getNameOfGraph();
		// A null name becomes null.jpg through concatenation and so normally ends in the exception
		// below.
		File file=new File(imageFilePath,graphName+".jpg");
		if(!file.exists()){
			throw new Exception("Error : the image file do not exist,cannot show image file");
		}
		
		File path=new File(imageFilePath);
		// The start command of cmd.exe (xdg-open elsewhere) opens the image in its associated program. The working
		// directory is the image directory, which lets the bare file name resolve. The call does
		// not wait for the viewer.
		String command="start "+graphName+".jpg";
	    String[] cmd = WINDOWS ? new String[] {"cmd.exe", "/c", command}
	    		: new String[] {"xdg-open", graphName+".jpg"};
	    Runtime.getRuntime().exec(cmd, null, path);
	}
	
	/**
	 * Expects a non-null string: double quotes are dropped, a newline becomes backslash followed
	 * by n, which dot draws as a line break, and a tab becomes a space, so a, quote, b, tab, c
	 * gives ab c.
	 */
	protected StringBuffer purgeSpecialChar(String s){
		StringBuffer purgedString=new StringBuffer();
		for(int i=0;i<s.length();i++){
			switch (s.charAt(i)) {
			case '\"':
				break;
				
			case '\n':
				purgedString.append('\\');
				purgedString.append('n');
				break;
				
			case '\t':
				purgedString.append(' ');
				break;
				

			default:
				purgedString.append(s.charAt(i));
				break;
			}
		}
		
		return purgedString;
	}
	
	/**
	 * Must return a GraphInfo with a name set, since genDotFileOfGraph refuses one without.
	 */
	protected abstract GraphInfo<Tg, Tn> genGraphInfo(Tg graph);
	
	/**
	 * Null lines are ignored, and output appears only while DEBUG is on, which it is by default.
	 */
	private void debugPrint(String s){
		if(s==null){
			return;
		}
		if(DEBUG){
			System.out.println(s);
		}
	}
			
}

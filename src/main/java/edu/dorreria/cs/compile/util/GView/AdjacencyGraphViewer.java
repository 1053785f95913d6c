package edu.dorreria.cs.compile.util.GView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An example of the library: a viewer of a graph given as a map from each node to its successors.
 * Its main renders the platform's stages to stages.jpg with Graphviz's dot.
 */
public class AdjacencyGraphViewer extends GraphViewer<Map<String, List<String>>, String> {

	public AdjacencyGraphViewer(Map<String, List<String>> graph) {
		super(graph);
	}

	/**
	 * Name the graph "stages", label each node with its name and add an edge to each successor.
	 */
	protected GraphInfo<Map<String, List<String>>, String> genGraphInfo(Map<String, List<String>> graph) {
		GraphInfo<Map<String, List<String>>, String> info =
			new GraphInfo<Map<String, List<String>>, String>(graph);
		info.addInfoOfGraph("stages");
		for (String node : graph.keySet())
			info.addInfoOfNode(node, node);
		for (Map.Entry<String, List<String>> e : graph.entrySet()) {
			for (String next : e.getValue())
				info.addInfoOfEdge(e.getKey(), next, null);
		}
		return info;
	}

	/**
	 * Render the stages into the image directory args[0] (the default one if none is given).
	 */
	public static void main(String[] args) {
		Map<String, List<String>> stages = new LinkedHashMap<String, List<String>>();
		stages.put("parse", List.of("interpret", "check", "optimize", "generate"));
		stages.put("check", List.of("optimize", "generate"));
		stages.put("optimize", List.of("generate"));
		stages.put("generate", List.of("execute"));
		stages.put("interpret", List.of());
		stages.put("execute", List.of());
		GraphViewer.setPaths(null, args.length > 0 ? args[0] : null);
		new AdjacencyGraphViewer(stages).genImageFiles();
	}
}

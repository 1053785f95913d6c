/*
 * Collects the nodes, edges, labels and dot attribute strings of one graph object so a GraphViewer
 * can render it. Nodes sit in a list whose positions become their ids, edges sit as inner Edge
 * objects in a second list, and labels and attribute lists hang off both through maps. Node
 * membership and edge matching compare by identity (==), and edge matching also reads the
 * isDirected flag, so a reversed pair finds the same edge only when the graph is undirected.
 * Graph-, all-node- and all-edge-level attribute lists are stored as given and emitted verbatim.
 */
package edu.dorreria.cs.compile.util.GView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class GraphInfo <Tg,Tn>{
	protected Tg graph;
	/**
	 * Defaults to directed and is read at every edge comparison, so changing it after edges exist
	 * changes which pairs later calls match.
	 */
	protected boolean isDirected=true;
	
	protected String graphName=null;
	protected List<String> graphAttrList=null;
	
	/**
	 * Insertion order gives each node its dot id; a node enters only with a non-null label or as
	 * the end of an edge.
	 */
	protected List<Tn> nodes=new LinkedList<Tn>();
	protected List<String> allNodesAttrList=null;
	protected HashMap<Tn, String> node2LabelMap=new HashMap<Tn, String>();
	protected HashMap<Tn, List<String>> node2AttrsMap=new HashMap<Tn, List<String>>();
	
	protected List<Edge> edges=new LinkedList<Edge>();
	protected List<String> allEdgesAttrList=null;
	protected HashMap<Edge, String> edge2LabelMap=new HashMap<Edge, String>();
	protected HashMap<Edge, List<String>> edge2AttrsMap=new HashMap<Edge, List<String>>();
	
	
	public GraphInfo(Tg graph){
		this.graph=graph;
	}
	
	public void setDirected(boolean isDirected){
		this.isDirected=isDirected;
	}
	
	public boolean isDirected(){
		return isDirected;
	}
	
	public List<Tn> getNodes(){
		return nodes;
	}
	
	public List<Edge> getEdges(){
		return edges;
	}
	
	public void addInfoOfGraph(String graphName){
		addInfoOfGraph(graphName, null);
	}
	
	public void addInfoOfGraph(String graphName,List<String> graphAttrList){
		this.graphName=graphName;
		this.graphAttrList=graphAttrList;
	}
	
	public String getNameOfGraph(){
		return graphName;
	}
	
	public List<String> getAttrListOfGraph(){
		return graphAttrList;
	}
	
	public void addInfoOfAllNodes(List<String> allNodesAttrList){
		this.allNodesAttrList=allNodesAttrList;
	}
	

	public void addInfoOfNode(Tn node,String nodeLabel){
		addInfoOfNode(node, nodeLabel, null);
	}

	/**
	 * A null label keeps the node out of the list, so attributes given alone are stored but
	 * rendered only once an edge brings the node in; a second call with a label appends the node
	 * again.
	 */
	public void addInfoOfNode(Tn node,String nodeLabel,List<String> nodeAttrList){
		if(node==null){
			return;
		}
		
		if(nodeLabel!=null){
			nodes.add(node);
			node2LabelMap.put(node, nodeLabel);
		}
		
		if(nodeAttrList!=null){
			node2AttrsMap.put(node,nodeAttrList);
		}
		
	}
	
	public List<String> getAttrListOfAllNodes(){
		return allNodesAttrList;
	}
	
	public String getLabelOfNode(Tn node){
		return node2LabelMap.get(node);
	}
	
	public List<String> getAttrListOfNode(Tn node){
		return node2AttrsMap.get(node);
	}
	/**
	 * Returns the node's list position, e.g. 2 for the third node added, or -1 when no element is
	 * the same object.
	 */
	protected int getIdOfNode(Tn node){
		if(!containsNode(node)){
			return -1;
		}
		return nodes.indexOf(node);
	}
	
	public void addInfoOfAllEdges(List<String> allEdgesAttrList){
		this.allEdgesAttrList=allEdgesAttrList;
	}
	
	public void addInfoOfEdge(Tn node1,Tn node2,String edgeLabel){
		addInfoOfEdge(node1, node2, edgeLabel, null);
	}
	
	/**
	 * Missing ends are appended without a label and an existing edge for the pair is reused, so a
	 * repeat call only replaces the label or attributes it supplies; null ones keep the earlier
	 * values.
	 */
	public void addInfoOfEdge(Tn node1,Tn node2,String edgeLabel,List<String> edgeAttrList){
		if(node1==null || node2==null){
			return;
		}
		
		if(!containsNode(node1)){
			nodes.add(node1);
		}
		if(!containsNode(node2)){
			nodes.add(node2);
		}
		
		Edge edge = getEdge(node1,node2);
		
		if(edge==null){
			edge=new Edge(node1, node2);
			edges.add(edge);
		}
		
		if(edgeLabel!=null){
			edge2LabelMap.put(edge, edgeLabel);
		}
		
		if(edgeAttrList!=null){
			edge2AttrsMap.put(edge, edgeAttrList);
		}
	}

	public List<String> getAttrListOfAllEdges(){
		return allEdgesAttrList;
	}
	
	/**
	 * When no edge matches, getEdge gives null and HashMap.get(null) returns null, since no null
	 * key is ever stored.
	 */
	public String getLabelOfEdge(Tn node1,Tn node2){
		Edge edge=getEdge(node1, node2);
		return edge2LabelMap.get(edge);
	}
	
	public List<String> getAttrListOfEdge(Tn node1,Tn node2){
		Edge edge=getEdge(node1, node2);
		return edge2AttrsMap.get(edge);
		
	}
	
	public boolean containsNode(Tn node){
		for(int i=0;i<nodes.size();i++){
			if(nodes.get(i)==node){
				return true;
			}
		}
		return false;
	}
	
	public boolean containsEdge(Tn node1,Tn node2){
		if(getEdge(node1, node2)==null){
			return false;
		}
		return true;
	}
	
	/**
	 * Linear scan in insertion order where the first match wins; every label or attribute lookup
	 * repeats this scan.
	 */
	protected Edge getEdge(Tn node1,Tn node2){
		if(node1==null || node2==null){
			return null;
		}
		
		Edge edge=null;
		
		for(int i=0;i<edges.size();i++){
			edge=edges.get(i);
			if(edge.equalsTo(node1,node2)){
				return edge;
			}
		}
		return null;
	}
	
	
	/**
	 * Edge keeps Object's equals and hashCode, so the label and attribute maps key on the very
	 * instance stored in edges, which getEdge hands back.
	 */
	protected class Edge{
		Tn n1,n2;
		public Edge(Tn node1,Tn node2){
			this.n1=node1;
			this.n2=node2;
		}

		public Tn getNode1() {
			return n1;
		}
		
		public Tn getNode2() {
			return n2;
		}
		
		public boolean equalsTo(Tn node1,Tn node2){
			if(n1==node1 && n2==node2){
				return true;
			}
			
			// in an undirected graph the reversed pair is the same edge
			if(!isDirected && n1==node2 && n2==node1){
				return true;
			}
			
			return false;
		}
		
		
		
	}
	
}
